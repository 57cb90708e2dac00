// Stand-in for RevenueCat's customer info (see Purchases.kt).
package com.revenuecat.purchases

import android.net.Uri

class CustomerInfo(val entitlements: EntitlementInfos, val managementURL: Uri?)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class PurchasesError(val code: PurchasesErrorCode, val message: String)

/**
 * One code here; RevenueCat's enum has many more.
 */
enum class PurchasesErrorCode { PurchaseNotAllowedError }
