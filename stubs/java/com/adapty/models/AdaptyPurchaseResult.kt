// Stand-in for com.adapty.models.AdaptyPurchaseResult (Adapty SDK, not served here).
package com.adapty.models

import com.android.billingclient.api.Purchase

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile, val purchase: Purchase?) : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
    object Pending : AdaptyPurchaseResult()
}
