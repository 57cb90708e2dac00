/*
 * Adapts an AppLovin MAX banner to the ZalteTorViewAd base: bindAd builds a new MaxAdView,
 * forwards its callbacks to the base class hooks and the optional listeners, and starts the
 * request; the view becomes adView only once it has loaded.
 */
package banner

import adlisteners.RevenueListener
import android.app.Activity
import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.helper.ZalteTorViewAd
import com.github.lanvotor.model.AdType
import listeners.LoadTimeListener
import logging.DebugLog

/**
 * A banner ad (AppLovin MAX banner). [load] requests it; [refresh] puts it into a container.
 */
class IntroAdConfig @JvmOverloads constructor(
    activity: Activity,
    enableKey: String?,
    private val idKey: String?,
    private val placement: String,
    private val revenueListener: RevenueListener? = null,
    private val adListener: ZaltetorAdListener? = null,
    loadTimeListener: LoadTimeListener? = null,
    fixedHeight: Boolean = false
) : ZalteTorViewAd<IntroAdConfig>(
    activity, enableKey, null, adListener, fixedHeight, false, loadTimeListener, AdType.BANNER
) {
    private var maxAdView: MaxAdView? = null
    /**
     * Start time of the latest request in elapsedRealtime milliseconds; 0 until the first bindAd.
     */
    private var requestedAt = 0L

    /** Requests a new banner. */
    fun load(): IntroAdConfig = reload()

    override fun bindAd() {
        // Destroys the view from the previous request so a reload leaves only one live MaxAdView.
        maxAdView?.destroy()
        val view = MaxAdView(loadAdId(idKey, TEST_AD_UNIT_ID, getTag(), false), getActivity())
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Elapsed milliseconds since loadAd: requested at 10,000 and loaded at 10,750
                // gives 750.0.
                setLoadTime((SystemClock.elapsedRealtime() - requestedAt).toDouble())
                adView = view
                onLoaded(ad.networkName)
                adListener?.onAdLoaded()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                onError("${error.code} ${error.message}")
                adListener?.onAdFailed(error.message)
            }

            override fun onAdClicked(ad: MaxAd) = onClicked()
            override fun onAdDisplayed(ad: MaxAd) = onOpened()
            override fun onAdHidden(ad: MaxAd) = onClosed()
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Display failures are only logged; no listener hears of them.
                DebugLog.warn("$placement display failed: ${error.message}", getTag())
            }

            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        // MAX reports revenue in USD; multiplying by 1,000,000 with rate 1.0 sends micro units, so
        // 0.0025 USD arrives as 2500.0.
        view.setRevenueListener { ad -> revenueListener?.onRevenue(ad.revenue * 1_000_000.0, 1.0) }
        maxAdView = view
        // Stamped right before loadAd so the load time covers only the request itself.
        requestedAt = SystemClock.elapsedRealtime()
        DebugLog.debug("$placement requested", getTag())
        view.loadAd()
    }

    companion object {
        const val TEST_AD_UNIT_ID = "test_banner_ad_unit"
    }
}
