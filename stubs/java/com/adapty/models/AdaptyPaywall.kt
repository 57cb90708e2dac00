// Stand-in for com.adapty.models.AdaptyPaywall (Adapty SDK, not served here).
package com.adapty.models

class AdaptyPaywall(
    val placementId: String,
    val locale: String?,
    val products: List<AdaptyPaywallProduct>
)
