// Stand-in for RevenueCat's offerings (see Purchases.kt).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>)

data class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
)

/**
 * Four types here; RevenueCat's enum has more, such as CUSTOM.
 */
enum class PackageType { WEEKLY, MONTHLY, ANNUAL, LIFETIME }
