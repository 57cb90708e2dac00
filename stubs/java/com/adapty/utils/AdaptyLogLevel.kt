// Stand-in for com.adapty.utils.AdaptyLogLevel (Adapty SDK, not served here).
package com.adapty.utils

enum class AdaptyLogLevel { NONE, ERROR, WARN, INFO, VERBOSE }
