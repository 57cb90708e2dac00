// Stand-in for the Adapty SDK (io.adapty:android-sdk), which is not served here. Only the calls
// that PremiumHelper and PaywallManager make. The user has not paid: the profile has no active
// access level, and purchases and restores fail, unless a test sets paidForTest.
package com.adapty

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ErrorCallback
import com.adapty.utils.ResultCallback
import java.math.BigDecimal

object Adapty {

    /** Only a test's own call sets this; then the profile is premium and purchases succeed. */
    @JvmStatic
    var paidForTest: Boolean = false

    /** The key of the last activate call, or null before any. */
    @JvmStatic
    var activatedKey: String? = null
        private set

    @JvmStatic
    var logLevel: AdaptyLogLevel = AdaptyLogLevel.NONE
        private set

    /** Attribution sent per source, e.g. "adjust". */
    @JvmStatic
    val attributions = HashMap<String, Any>()

    /** Integration identifiers by key, e.g. "adjust_device_id". */
    @JvmStatic
    val integrationIdentifiers = HashMap<String, String>()

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        activatedKey = config.apiKey
    }

    @JvmStatic
    fun setLogLevel(level: AdaptyLogLevel) {
        logLevel = level
    }

    @JvmStatic
    fun updateAttribution(attribution: Any, source: String, callback: ErrorCallback) {
        val error = notActivatedError()
        if (error == null) attributions[source] = attribution
        callback.onResult(error)
    }

    @JvmStatic
    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorCallback) {
        val error = notActivatedError()
        if (error == null) integrationIdentifiers[key] = value
        callback.onResult(error)
    }

    @JvmStatic
    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        val error = notActivatedError()
        callback.onResult(if (error != null) AdaptyResult.Error(error) else AdaptyResult.Success(currentProfile()))
    }

    @JvmStatic
    fun getPaywall(placementId: String, locale: String?, callback: ResultCallback<AdaptyPaywall>) {
        val error = notActivatedError()
        if (error != null) {
            callback.onResult(AdaptyResult.Error(error))
            return
        }
        val product = AdaptyPaywallProduct(
            "${placementId}_monthly",
            "Premium monthly",
            AdaptyPaywallProduct.Price(BigDecimal("4.99"), "USD", "$4.99")
        )
        callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId, locale, listOf(product))))
    }

    internal fun currentProfile(): AdaptyProfile {
        if (!paidForTest) return AdaptyProfile(emptyMap(), emptyMap())
        val productId = "premium_monthly"
        return AdaptyProfile(
            mapOf("premium" to AdaptyProfile.AccessLevel("premium", true)),
            mapOf(productId to AdaptyProfile.Subscription(productId, true))
        )
    }

    private fun notActivatedError(): AdaptyError? =
        if (activatedKey.isNullOrEmpty()) AdaptyError("Adapty is not activated") else null
}
