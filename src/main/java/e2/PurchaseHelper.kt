/*
 * purchaseFromPlacement fetches the offerings, picks a package and passes its product to
 * purchaseProduct, which buys it and checks the returned customer info; each path ends in a call
 * to the Listener.
 */
package e2

import android.app.Activity
import analytics.logEvent
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith

/**
 * Buys a RevenueCat product; success means the "premium" entitlement is active afterwards.
 */
object PurchaseHelper {

    interface Listener {
        fun success()
        fun onError(message: String)
    }

    fun purchaseProduct(activity: Activity?, product: StoreProduct, listener: Listener, placement: String) {
        if (activity == null) return listener.onError("no activity")
        val params = PurchaseParams.Builder(activity, product).build()
        // A user cancel also reaches onError, since the cancel flag is ignored. A completed
        // purchase still fails unless premium is active, and with placement "onboarding" the
        // logged event is subs_purchased_onboarding.
        Purchases.sharedInstance.purchaseWith(params, { error, _ -> listener.onError(error.message) }) { _, info ->
            if (info.entitlements["premium"]?.isActive == true) {
                logEvent("subs_purchased_$placement")
                listener.success()
            } else {
                listener.onError("premium is not active")
            }
        }
    }

    /** Buys the first package of the offering named [placement], or of the current one. */
    fun purchaseFromPlacement(activity: Activity?, placement: String, listener: Listener) {
        Purchases.sharedInstance.getOfferingsWith({ listener.onError(it.message) }) { offerings ->
            val pkg = (offerings[placement] ?: offerings.current)?.availablePackages?.firstOrNull()
                ?: return@getOfferingsWith listener.onError("no package")
            purchaseProduct(activity, pkg.product, listener, placement)
        }
    }
}
