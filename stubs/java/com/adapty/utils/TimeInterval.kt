// Stand-in for com.adapty.utils.TimeInterval (Adapty SDK, not served here).
package com.adapty.utils

class TimeInterval private constructor(val millis: Long) {
    companion object {
        @JvmStatic
        fun seconds(seconds: Int): TimeInterval = TimeInterval(seconds * 1000L)
    }
}
