// Stand-in for com.adapty.ui.AdaptyPaywallView (Adapty UI SDK, not served here): a plain
// placeholder with one buy button per product, a restore button and a close button. Purchases and
// restores fail as unpaid unless a test set Adapty.paidForTest.
package com.adapty.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.android.billingclient.api.Purchase

class AdaptyPaywallView(context: Context) : FrameLayout(context) {

    internal fun showPaywall(
        config: AdaptyUI.LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>,
        listener: AdaptyUiDefaultEventListener
    ) {
        removeAllViews()
        setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E))
        isClickable = true
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        column.addView(TextView(context).apply {
            text = "Premium (${config.paywall.placementId})"
            setTextColor(Color.WHITE)
            textSize = 24f
            gravity = Gravity.CENTER
        })
        if (products.isEmpty()) {
            listener.onLoadingProductsFailure(AdaptyError("No products"), context)
        }
        for (product in products) {
            column.addView(Button(context).apply {
                text = "${product.localizedTitle} ${product.price.localizedString}"
                setOnClickListener { purchase(product, listener) }
            })
        }
        column.addView(Button(context).apply {
            text = "Restore"
            setOnClickListener { restore(listener) }
        })
        column.addView(Button(context).apply {
            text = "Close"
            // Close goes straight to the activity's back dispatcher and never tells the listener,
            // whereas Adapty reports a close action to the listener's onActionPerformed.
            setOnClickListener { (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() }
        })
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun purchase(product: AdaptyPaywallProduct, listener: AdaptyUiDefaultEventListener) {
        listener.onPurchaseStarted(product, context)
        if (Adapty.paidForTest) {
            // The purchase is made up here from a JSON holding only the product id and a fixed
            // signature, and no billing flow runs, whereas Adapty's view buys through Google Play
            // Billing.
            val purchase = Purchase("{\"productId\":\"${product.vendorProductId}\"}", "test-signature")
            listener.onPurchaseFinished(AdaptyPurchaseResult.Success(Adapty.currentProfile(), purchase), product, context)
        } else {
            listener.onPurchaseFailure(AdaptyError("Purchase failed: not paid"), product, context)
        }
    }

    private fun restore(listener: AdaptyUiDefaultEventListener) {
        if (Adapty.paidForTest) {
            listener.onRestoreSuccess(Adapty.currentProfile(), context)
        } else {
            listener.onRestoreFailure(AdaptyError("Nothing to restore: not paid"), context)
        }
    }
}
