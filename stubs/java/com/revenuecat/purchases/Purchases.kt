// Stand-in for the RevenueCat SDK (com.revenuecat.purchases:purchases), which needs Google Play
// billing and an account. Only the calls that PremiumFragment, PremiumSubscriberFragment,
// activity.IntroActivity and e2.PurchaseHelper make. The user has not paid: customer info holds no
// active entitlement, and purchases fail, unless a test sets paidForTest.
package com.revenuecat.purchases

import android.app.Activity
import android.net.Uri
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor() {

    /** The store's subscriptions, offered as one current offering. */
    private val products = listOf(
        PackageType.MONTHLY to StoreProduct("premium_monthly", "Premium monthly", Price("$4.99", 4_990_000, "USD")),
        PackageType.ANNUAL to StoreProduct("premium_annual", "Premium yearly", Price("$29.99", 29_990_000, "USD")),
    )

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        val packages = products.map { (type, product) -> Package("\$rc_${type.name.lowercase()}", type, product) }
        val offering = Offering("default", packages)
        callback.onReceived(Offerings(offering, mapOf(offering.identifier to offering)))
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo(paidForTest))
    }

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        if (!paidForTest) {
            callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No payment was taken"), false)
            return
        }
        callback.onCompleted(StoreTransaction(params.product.id), customerInfo(true))
    }

    private fun customerInfo(paid: Boolean): CustomerInfo {
        val premium = EntitlementInfo("premium", paid)
        val url = if (paid) Uri.parse("https://play.google.com/store/account/subscriptions") else null
        return CustomerInfo(EntitlementInfos(if (paid) mapOf("premium" to premium) else emptyMap()), url)
    }

    companion object {
        /** Only a test's own call sets this; then purchases succeed and "premium" is active. */
        @JvmStatic
        var paidForTest: Boolean = false

        @JvmStatic
        val sharedInstance: Purchases by lazy { Purchases() }
    }
}

class PurchaseParams private constructor(val activity: Activity, val product: StoreProduct) {
    class Builder(private val activity: Activity, private val product: StoreProduct) {
        fun build() = PurchaseParams(activity, product)
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = onSuccess(offerings)
        override fun onError(error: PurchasesError) = onError(error)
    })

fun Purchases.purchaseWith(
    params: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) = purchase(params, object : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) =
        onSuccess(storeTransaction, customerInfo)
    override fun onError(error: PurchasesError, userCancelled: Boolean) = onError(error, userCancelled)
})
