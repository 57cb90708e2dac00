// Stand-in for com.adapty.errors.AdaptyError (Adapty SDK, not served here).
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
