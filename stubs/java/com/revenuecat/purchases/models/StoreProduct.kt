// Stand-in for RevenueCat's store models (see ../Purchases.kt).
package com.revenuecat.purchases.models

data class StoreProduct(val id: String, val title: String, val price: Price)

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreTransaction(val productId: String)
