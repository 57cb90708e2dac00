// Stand-in for com.adapty.models.AdaptyProfile (Adapty SDK, not served here).
package com.adapty.models

class AdaptyProfile(
    val accessLevels: Map<String, AccessLevel>,
    val subscriptions: Map<String, Subscription>
) {
    class AccessLevel(val id: String, val isActive: Boolean)

    class Subscription(val vendorProductId: String, val isActive: Boolean)
}
