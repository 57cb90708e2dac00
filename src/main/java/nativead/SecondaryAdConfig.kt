/*
 * load stores a one-shot completion callback and calls the base class's reload; bindAd destroys
 * the previous ad, builds a fresh MAX loader, wires its load, failure, click and revenue callbacks
 * to the base class and listeners, and starts the request. Both outcomes end in finish, which runs
 * the stored callback.
 */
package nativead

import adlisteners.RevenueListener
import android.app.Activity
import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.helper.ZalteTorViewAd
import com.github.lanvotor.model.AdType
import listeners.LoadTimeListener
import logging.DebugLog

/**
 * A native ad (AppLovin MAX native) of the size [adType]. [load] requests it; [refresh] puts it
 * into a container.
 */
class SecondaryAdConfig @JvmOverloads constructor(
    activity: Activity,
    enableKey: String?,
    private val idKey: String?,
    private val placement: String,
    adType: AdType,
    private val revenueListener: RevenueListener? = null,
    private val adListener: ZaltetorAdListener? = null,
    loadTimeListener: LoadTimeListener? = null,
    hasBackground: Boolean = false
) : ZalteTorViewAd<SecondaryAdConfig>(
    activity, enableKey, null, adListener, false, hasBackground, loadTimeListener, adType
) {
    private var loader: MaxNativeAdLoader? = null
    private var loadedAd: MaxAd? = null
    private var requestedAt = 0L
    private var onDone: (() -> Unit)? = null

    /** Requests a new native ad; [onDone] runs when the request has an outcome. */
    fun load(onDone: () -> Unit): SecondaryAdConfig {
        this.onDone = onDone
        return reload()
    }

    override fun bindAd() {
        // The previous ad is destroyed with the loader that produced it before a new request
        // replaces both.
        loadedAd?.let { loader?.destroy(it) }
        loadedAd = null
        val nativeLoader = MaxNativeAdLoader(loadAdId(idKey, TEST_AD_UNIT_ID, getTag(), false), getActivity())
        nativeLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                loadedAd = ad
                // Milliseconds since the request, e.g. requested at 10000 and loaded at 11250
                // gives 1250.0.
                setLoadTime((SystemClock.elapsedRealtime() - requestedAt).toDouble())
                // A null view keeps whatever adView held before.
                if (nativeAdView != null) adView = nativeAdView
                onLoaded(ad.networkName)
                adListener?.onAdLoaded()
                finish()
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                onError("${error.code} ${error.message}")
                adListener?.onAdFailed(error.message)
                finish()
            }

            override fun onNativeAdClicked(ad: MaxAd) = onClicked()
        })
        // MaxAd revenue is in dollars, so 0.0025 is passed on as 2500.0, in millionths.
        nativeLoader.setRevenueListener { ad -> revenueListener?.onRevenue(ad.revenue * 1_000_000.0, 1.0) }
        loader = nativeLoader
        // Stamped just before loadAd so the measured time covers only the request.
        requestedAt = SystemClock.elapsedRealtime()
        DebugLog.debug("$placement requested", getTag())
        nativeLoader.loadAd()
    }

    private fun finish() {
        // The callback is cleared before it runs, so a second outcome does nothing and a load
        // started inside it keeps its own callback.
        val done = onDone
        onDone = null
        done?.invoke()
    }

    companion object {
        const val TEST_AD_UNIT_ID = "test_native_ad_unit"
    }
}
