// Stand-in for com.adapty.utils.ErrorCallback (Adapty SDK, not served here).
package com.adapty.utils

import com.adapty.errors.AdaptyError

fun interface ErrorCallback {
    fun onResult(error: AdaptyError?)
}
