/*
 * Links Adapty subscription state to the Adjust, Facebook and Firebase identifiers. It also
 * answers premium checks, opens the Play subscription page and reports purchases to AdMost. init
 * activates Adapty first, then builds the Adjust setup with an attribution hook. It then sends the
 * Adjust device id, the Facebook anonymous id, the current Adjust attribution and the Firebase app
 * instance id to Adapty, dropping Adapty errors from these four calls. Profile lookups go through
 * Adapty.getProfile and answer later through a Consumer. A failed fetch gives false or null
 * instead of an error.
 */
package com.ixtano

import admost.sdk.base.AdMost
import adsdk.AdSdkManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.facebook.appevents.AppEventsLogger
import com.github.lanvotor.StringRes
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.util.Consumer
import java.math.BigDecimal
import tracking.AdjustManager

object PremiumHelper {
    private fun sendAdjustAttribution(attribution: AdjustAttribution?) {
        // A null attribution is skipped. Otherwise it goes to Adapty under the "adjust" source,
        // and any error from that call is discarded.
        if (attribution == null) return
        Adapty.updateAttribution(
            attribution,
            "adjust"
        ) { adaptyError -> ignoreAdjustError(adaptyError) }
    }

    private fun ignoreAdjustError(adaptyError: AdaptyError?) {
        // no op
    }

    /**
     * Passes the Firebase app instance id, which may be null, to the callback built in init.
     */
    private fun invokeOnSuccess(on_success: Function1<String?, Unit>, it: String?) {
        on_success.invoke(it)
    }

    private fun logFailure(exception: Exception) {
        exception.printStackTrace()
    }


    /**
     * True only when the profile has a "premium" access level that is active. A missing level and
     * an inactive level both give false.
     */
    private fun hasPremiumAccess(profile: AdaptyProfile): Boolean {
        return profile.accessLevels["premium"]?.isActive == true
    }


    private fun handleManagementUri(
        context: Context,
        managementUri: Consumer<Uri?>,
        result: AdaptyResult<AdaptyProfile>
    ) {
        // Every path calls accept exactly once. It passes a Uri only when the fetch succeeded, the
        // device is online and the profile has at least one subscription; any other case passes
        // null.
        if (result is AdaptyResult.Success) {
            val ctx = context
            if (AdUtils.isOnline(ctx)) {
                // Takes the vendor product id of the first subscription in the map's iteration
                // order. With two subscriptions, only the first one's id goes into the link.
                val sku = result.value.subscriptions.values.map { it.vendorProductId }.firstOrNull()
                if (sku != null) {
                    val packageName = ctx.applicationContext.packageName
                    // Example: sku X in package P gives the Play account subscriptions page with
                    // the query sku=X&package=P.
                    val ret =
                        "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
                    managementUri.accept(Uri.parse(ret))
                } else {
                    managementUri.accept(null)
                }
            } else {
                managementUri.accept(null)
            }
        } else {
            managementUri.accept(null)
        }
    }

    private fun openUri(context: Context, managementUri: Uri?) {
        // A non-null Uri is opened with an ACTION_VIEW intent on the given context. A null Uri
        // shows a short toast with the subscription-not-found string.
        managementUri?.let { uri ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            context.startActivity(intent)
        } ?: run {
            Toast.makeText(context, context.getString(StringRes.subscriptionNotFound), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends each new Adjust attribution to Adapty under "adjust" and prints any error. It then
     * notifies the listener passed to init, if there is one.
     */
    private fun forwardAttribution(listener: OnAttributionChangedListener?, adjustAttribution: AdjustAttribution) {
        Adapty.updateAttribution(
            adjustAttribution,
            "adjust"
        ) { adaptyError -> logAdaptyError(adaptyError) }
        listener?.onAttributionChanged(adjustAttribution)
    }

    private fun logAdaptyError(adaptyError: AdaptyError?) {
        adaptyError?.printStackTrace()
    }

    private fun setAdjustDeviceId(it: String?) {
        // A null Adjust device id returns here, so no identifier is sent.
        val adjustDeviceId = it ?: return
        Adapty.setIntegrationIdentifier(
            "adjust_device_id",
            adjustDeviceId
        ) { adaptyError -> ignoreSetIdError(adaptyError) }
    }

    private fun ignoreSetIdError(adaptyError: AdaptyError?) {
        // no op
    }

    private fun ignoreFacebookError(adaptyError: AdaptyError?) {
        // no op
    }


    // --- Genel API'ler ---

    class ProfileResultCallback(private val runnable: Consumer<Boolean>) :
        ResultCallback<AdaptyProfile> {
        /**
         * Delivers exactly one Boolean. It is true only for a successful fetch whose profile has
         * active premium access, and false for an error or a non-premium profile.
         */
        override fun onResult(result: AdaptyResult<AdaptyProfile>) {
            if (result is AdaptyResult.Success) {
                val value0 = result.value
                if (PremiumHelper.hasPremiumAccess(
                        value0
                    )
                ) runnable.accept(true) else runnable.accept(
                    false
                )
            } else runnable.accept(false)

        }
    }

    /**
     * The consumer is not called here. It receives its Uri, or null, when Adapty returns the
     * profile.
     */
    fun fetchManagementUri(context: Context, managementUri: Consumer<Uri?>) {
        val resultHandler = ResultCallback<AdaptyProfile> { result ->
            handleManagementUri(context, managementUri, result)
        }
        Adapty.getProfile(resultHandler)
    }

    fun fetchPremiumStatus(runnable: Consumer<Boolean>) {

        // Asynchronous: the answer arrives through runnable, not as a return value.
        Adapty.getProfile(ProfileResultCallback(runnable))

    }

    /** Whether a purchase may still be offered: only to users who are not premium. */
    fun canShowPremium(context: Context): Boolean = PrefHelper.getInstance(context).isNotPremium()

    /**
     * Fetches the management Uri, then either opens it or shows a toast once the profile arrives.
     */
    fun openManagementScreen(context: Context) {
        val managementUri = Consumer<Uri?> { uri ->
            openUri(context, uri)
        }
        fetchManagementUri(context, managementUri)
    }

    fun trackIapToAdmost(
        context: Context,
        success: AdaptyPurchaseResult.Success?,
        adaptyPaywallProduct: AdaptyPaywallProduct,
        admostPlacementId: String?
    ) {
        val ctx = context
        // Reports the purchase to AdMost only when the device is online, success is non-null and
        // the stop_trackiap4adapty preference is false. Otherwise nothing happens.
        if (AdUtils.isOnline(ctx) && success != null) {
            val tagSuffix = AdSdkManager.getInstance(ctx).getTagSuffix()
            val price = adaptyPaywallProduct.price

            val stop = PrefHelper.getInstance(ctx).getBoolean("stop_trackiap4adapty")
            if (!stop) {
                // The price is scaled by one million before it becomes a Double. For example, an
                // amount of 4.99 becomes 4990000.0.
                val iapMultiplier = 1000000
                val mult = BigDecimal.valueOf(iapMultiplier.toLong())
                val totalPrice =
                    price.amount.multiply(mult).toDouble()

                val currency: String = price.currencyCode

                val admostTags = if (admostPlacementId != null) {
                    arrayOf(admostPlacementId)
                } else {
                    arrayOf<String>()
                }
                // With no placement id, a debug build throws here, while a non-debug build falls
                // back to a single premium tag below.
                if (admostTags.isEmpty() && AdUtils.isDebug(ctx)) {
                    throw NullPointerException("requestAndLastPurchaseToAdmost : check your admost tag. it must not be empty or null")
                }
                // Each tag gets "_" plus the SDK tag suffix. Placement "A" with suffix "S" becomes
                // "A_S"; with no placement, the only tag is "premium_S".
                val tagSuffixed = if (admostTags.isEmpty()) {
                    arrayOf("premium_$tagSuffix")
                } else {
                    admostTags.map { "${it}_$tagSuffix" }
                        .toTypedArray<String>()
                }

                val admost = AdMost.getInstance()
                // If the purchase is null, both the transaction JSON and the signature are passed
                // to AdMost as null.
                val transaction = success.purchase?.originalJson
                val receiptSignature =
                    success.purchase?.signature
                admost.trackIAP(
                    transaction,
                    receiptSignature,
                    totalPrice,
                    currency,
                    tagSuffixed,
                    false
                )
            }
        }
    }

    fun init(
        app: Application,
        adaptySdkKey: String,
        appNameResId: Int,
        mainActivity: Class<out AppCompatActivity>,
        withTracker: Boolean = true,
        adjustRevenueMap: HashMap<Int, String> = HashMap(),
        privacyUrl: String? = null,
        callBackForAdjustAttribution: OnAttributionChangedListener? = null
    ) {
        val title = app.getString(appNameResId)
        // The Adjust builder collects app info, the optional tracker, the optional revenue map and
        // the attribution hook before build() is called.
        val b = AdjustManager.Builder(app, mainActivity)

        val conf = AdaptyConfig.Builder(adaptySdkKey).build()
        // Adapty is activated before any of the identifier and attribution calls below.
        Adapty.activate(app, conf)
        Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)

        AdjustManager.setEnabled(true)

        b.setAppInfo(title, privacyUrl)

        if (withTracker) b.enableTracker()
        // An empty revenue map is not handed to the builder.
        if (adjustRevenueMap.isNotEmpty()) b.setRevenueEvents(adjustRevenueMap)

        // Every later attribution change reaches Adapty and the caller's listener through
        // forwardAttribution.
        b.setOnAttributionChangedListener { adjAttr ->
            forwardAttribution(callBackForAdjustAttribution, adjAttr)
        }

        b.build()
        // the Adjust device id is used as Adapty's integration identifier
        Adjust.getAdid { adid -> setAdjustDeviceId(adid) }


        // Sends the Facebook anonymous device id as an Adapty integration identifier and drops any
        // error.
        Adapty.setIntegrationIdentifier(
            "facebook_anonymous_id",
            AppEventsLogger.getAnonymousAppDeviceGUID(app)
        ) { adaptyError -> ignoreFacebookError(adaptyError) }

        // Sends the attribution Adjust already holds, separately from the change hook set on the
        // builder.
        Adjust.getAttribution { adjAttr ->
            sendAdjustAttribution(adjAttr)
        }


        // A null Firebase instance id sends nothing. A non-null id is set as Adapty's
        // firebase_app_instance_id, with errors dropped.
        val on_success = { it: String? ->
            it?.let {
                Adapty.setIntegrationIdentifier(
                    "firebase_app_instance_id",
                    it
                ) { adaptyError -> ignoreError(adaptyError) }
            } ?: Unit
        }
        // The Firebase lookup is asynchronous. A failure only prints the stack trace.
        FirebaseAnalytics.getInstance(app).appInstanceId
            .addOnSuccessListener { invokeOnSuccess(on_success, it) }
            .addOnFailureListener { exception -> logFailure(exception) }
    }

    private fun ignoreError(adaptyError: AdaptyError?) {
        // no op
    }


    /**
     * Maps currency codes to display symbols. Some codes map to their own letters, such as "CHF"
     * and "OMR", several codes share one symbol (SEK, NOK and DKK all give "kr"), and both "EUR"
     * and "EURO" give "€".
     */
    private val currencySymbols: Map<String, String> = mapOf(
        // Major Fiat Currencies
        "USD" to "$",
        "EUR" to "€",
        "EURO" to "€",
        "GBP" to "£",
        "JPY" to "¥",

        // Asian Currencies
        "CNY" to "¥",
        "INR" to "₹",
        "KRW" to "₩",
        "SGD" to "S$",
        "HKD" to "HK$",
        "TWD" to "NT$",
        "THB" to "฿",
        "MYR" to "RM",
        "PHP" to "₱",
        "VND" to "₫",
        "IDR" to "Rp",
        "LKR" to "Rs",
        "BDT" to "৳",
        "PKR" to "₨",

        // European Currencies
        "CHF" to "CHF",
        "RUB" to "₽",
        "TRY" to "₺",
        "PLN" to "zł",
        "SEK" to "kr",
        "NOK" to "kr",
        "DKK" to "kr",
        "HUF" to "Ft",
        "CZK" to "Kč",
        "RON" to "lei",
        "UAH" to "₴",

        // Americas
        "CAD" to "C$",
        "MXN" to "Mex$",
        "BRL" to "R$",
        "ARS" to "AR$",
        "CLP" to "CLP$",
        "COP" to "COL$",
        "PEN" to "S/",

        // Oceania
        "AUD" to "A$",
        "NZD" to "NZ$",

        // African Currencies
        "ZAR" to "R",
        "NGN" to "₦",
        "EGP" to "E£",
        "KES" to "KSh",
        "GHS" to "GH₵",

        // Middle Eastern Currencies
        "AED" to "د.إ",
        "SAR" to "﷼",
        "ILS" to "₪",
        "QAR" to "QR",
        "KWD" to "KD",
        "BHD" to "BD",
        "OMR" to "OMR"
    )
}
