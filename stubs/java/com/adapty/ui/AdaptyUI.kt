// Stand-in for com.adapty.ui.AdaptyUI (Adapty UI SDK, io.adapty:android-ui, not served here).
// The view configuration is the paywall itself; the paywall view is a plain placeholder.
package com.adapty.ui

import android.app.Activity
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adapty.utils.TimeInterval

object AdaptyUI {

    class LocalizedViewConfiguration(val paywall: AdaptyPaywall)

    @JvmStatic
    fun getViewConfiguration(
        paywall: AdaptyPaywall,
        loadTimeout: TimeInterval,
        callback: ResultCallback<LocalizedViewConfiguration>
    ) {
        callback.onResult(AdaptyResult.Success(LocalizedViewConfiguration(paywall)))
    }

    @JvmStatic
    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>?,
        eventListener: AdaptyUiDefaultEventListener,
        insets: AdaptyPaywallInsets
    ): AdaptyPaywallView {
        val view = AdaptyPaywallView(activity)
        view.showPaywall(viewConfiguration, products ?: viewConfiguration.paywall.products, eventListener)
        return view
    }
}
