// Stand-in for com.adapty.models.AdaptyPaywallProduct (Adapty SDK, not served here).
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val localizedTitle: String,
    val price: Price
) {
    class Price(val amount: BigDecimal, val currencyCode: String, val localizedString: String)
}
