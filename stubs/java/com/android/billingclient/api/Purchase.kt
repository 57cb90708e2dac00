// Stand-in for com.android.billingclient.api.Purchase (Play Billing, not served here), the purchase
// that the Adapty stand-in hands back on a successful purchase.
package com.android.billingclient.api

class Purchase(val originalJson: String, val signature: String)
