// Stand-in for com.adapty.ui.AdaptyPaywallInsets (Adapty UI SDK, not served here).
package com.adapty.ui

class AdaptyPaywallInsets private constructor(val top: Int, val bottom: Int) {
    companion object {
        @JvmField
        val UNSPECIFIED = AdaptyPaywallInsets(-1, -1)
    }
}
