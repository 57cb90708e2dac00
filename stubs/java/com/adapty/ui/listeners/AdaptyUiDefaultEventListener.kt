// Stand-in for com.adapty.ui.listeners.AdaptyUiDefaultEventListener (Adapty UI SDK, not served
// here). The default reactions do nothing; onLoadingProductsFailure returns false.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult

/**
 * Reacts to paywall events with empty bodies, and onLoadingProductsFailure answers false.
 */
open class AdaptyUiDefaultEventListener {

    open fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean = false

    open fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {}

    open fun onPurchaseFinished(purchaseResult: AdaptyPurchaseResult, product: AdaptyPaywallProduct, context: Context) {}

    open fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {}

    open fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {}

    open fun onRestoreFailure(error: AdaptyError, context: Context) {}
}
