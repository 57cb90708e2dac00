package com.github.lanvotor.inters

import adlistener.AdListener
import adlisteners.RevenueListener
import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import consent.ConsentManager
import logging.DebugLog
import java.util.concurrent.TimeUnit

/**
 * A full-screen (interstitial) ad on AppLovin MAX.
 *
 * It is enabled while the user is not premium, the remote flag [Params.enableKey] is on and the
 * process-wide switch ([setAdsAllowed]) allows ads. [load] requests an ad; every show call takes a
 * callback that runs once the ad is closed, or at once when no ad can be shown, so the caller's
 * flow always goes on. After an ad is closed the next one is requested.
 *
 * Limits: a session-wide number of shown interstitials ([setGlobalCounterLimit], -1 = none), and,
 * when [useInterval] is true, the remote "inters_time_interval" (seconds) between two shows.
 * When [isEea] is true, nothing is requested until consent allows ad requests.
 */
open class ZalteTorInters(
    private val params: Params,
    private val isEea: Boolean = false,
    private val useInterval: Boolean = true
) {

    /**
     * What to load: the remote enable flag, the remote key of the ad unit id, a tag for logs and
     * analytics, and where impression revenue goes.
     */
    class Params @JvmOverloads constructor(
        val activity: Activity,
        val enableKey: String?,
        val idKey: String?,
        val tag: String,
        val revenueListener: RevenueListener? = null,
        val testId: String = TEST_AD_UNIT_ID
    )

    protected val helper: PrefHelper = PrefHelper.getInstance(params.activity)

    private var maxAd: MaxInterstitialAd? = null
    private var autoShow = false
    private var adListener: AdListener? = null
    private var frequencyCounter = 0
    private var pendingCallback: Runnable? = null

    /** True once an ad is ready to show. */
    protected var isLoaded = false
        private set

    /** True once the current request has an outcome (loaded, failed or not allowed). */
    protected var hasResponse = false
        private set

    private var isLoading = false
    private var isShowing = false
    private var requestStartedAt = 0L

    /** The activity in front, so an ad built on one screen shows over the current one. */
    private var currentActivity: Activity? = params.activity

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    init {
        params.activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    val tag: String get() = params.tag

    /** The ad is allowed for this user and setting. */
    open fun isEnabled(): Boolean {
        if (!adsAllowed || !helper.isEnabled()) return false
        val key = params.enableKey ?: run {
            DebugLog.error(AdUtils.AdErrors.NULL_ENABLE_KEY.message, logTag)
            return true
        }
        return helper.getBoolean(key)
    }

    /** Shows the ad by itself as soon as it is loaded. */
    fun setAutoShow(autoShow: Boolean) {
        this.autoShow = autoShow
    }

    /** [listener] gets the outcome of the request; if it is already known, at once. */
    fun setAdListener(listener: AdListener?) {
        adListener = listener
        if (hasResponse) listener?.onResult(isLoaded)
    }

    /**
     * How long a screen should wait for this ad: 0 once there is an outcome, otherwise the remote
     * "inters_wait_time" in milliseconds, or null when that is not set.
     */
    fun countdownMillis(): Long? {
        if (hasResponse) return 0L
        val wait = helper.getInt("inters_wait_time")
        return if (wait > 0) wait.toLong() else null
    }

    /** Requests an ad unless one is loading or ready. Not allowed → an outcome of "not loaded". */
    fun load() {
        if (isLoading || isLoaded) return
        if (!isEnabled()) {
            DebugLog.debug("not enabled, nothing is requested", logTag)
            loadFailed("disabled")
            return
        }
        if (isEea && !ConsentManager.canRequestAds(params.activity)) {
            DebugLog.debug("no consent for ad requests yet", logTag)
            loadFailed("no consent")
            return
        }
        isLoading = true
        hasResponse = false
        requestStartedAt = SystemClock.elapsedRealtime()
        requestAd()
    }

    /** Starts the network request; subclasses with another ad format override this and [displayAd]. */
    protected open fun requestAd() {
        val ad = maxAd ?: MaxInterstitialAd(adUnitId(), params.activity).also { maxAd = it }
        ad.setListener(maxListener)
        ad.setRevenueListener { impression -> reportRevenue(impression) }
        ad.loadAd()
    }

    /** Puts the loaded ad on screen over [activity]. */
    protected open fun displayAd(activity: Activity, tag: String?) {
        val ad = maxAd
        if (ad == null) {
            adClosed()
            return
        }
        ad.showAd(tag, activity)
    }

    /** The ad unit id: the test id in test mode, otherwise the remote value of [Params.idKey]. */
    protected fun adUnitId(): String {
        val idKey = params.idKey
        if (idKey == null) {
            DebugLog.error(AdUtils.AdErrors.NULL_ID_KEY.message, logTag)
            return params.testId
        }
        return if (AdUtils.isTestMode(params.activity)) params.testId else helper.getString(idKey)
    }

    protected fun reportRevenue(ad: MaxAd) {
        params.revenueListener?.onRevenue(ad.revenue * 1_000_000.0, 1.0)
    }

    /** Called by the ad format once an ad is ready. */
    protected fun loadSucceeded() {
        isLoading = false
        isLoaded = true
        hasResponse = true
        val seconds = (SystemClock.elapsedRealtime() - requestStartedAt) / 1000.0
        DebugLog.debug("loaded in $seconds s", logTag)
        adListener?.onResult(true)
        onLoadResult(true)
        if (autoShow) show(null, params.tag)
    }

    /** Called by the ad format when the request failed. */
    fun loadFailed(error: String) {
        isLoading = false
        isLoaded = false
        hasResponse = true
        DebugLog.warn("load failed: $error", logTag)
        adListener?.onResult(false)
        onLoadResult(false)
    }

    /** Each request outcome, for subclasses. */
    protected open fun onLoadResult(loaded: Boolean) {}

    /** Called by the ad format when the ad was shown. */
    protected fun adDisplayed() {
        shownCount++
        lastShownAt = SystemClock.elapsedRealtime()
        AnalyticsTracker.analytics(AnalyticsProvider)
            .logEvent("inters_displayed", bundleOf("tag" to params.tag))
    }

    /** Called by the ad format when the ad was closed or could not be shown: the caller goes on. */
    protected fun adClosed() {
        isShowing = false
        isLoaded = false
        val callback = pendingCallback
        pendingCallback = null
        callback?.run()
        // The next ad is requested for the next show.
        load()
    }

    /** Forgets the current ad and outcome; the next [load] starts afresh. */
    fun reset() {
        maxAd?.destroy()
        maxAd = null
        isLoaded = false
        isLoading = false
        hasResponse = false
        isShowing = false
        frequencyCounter = 0
    }

    /** Whether an ad may be put on screen now. */
    fun canShow(): Boolean {
        if (!isLoaded || isShowing || !isEnabled()) return false
        if (globalCounterLimit >= 0 && shownCount >= globalCounterLimit) return false
        if (useInterval) {
            val interval = TimeUnit.SECONDS.toMillis(helper.getInt("inters_time_interval").toLong())
            if (lastShownAt != 0L && SystemClock.elapsedRealtime() - lastShownAt < interval) return false
        }
        return true
    }

    /** Shows the ad if possible, then runs [onDone]. */
    fun showAd(onDone: () -> Unit, tag: String?) {
        show(Runnable { onDone() }, tag)
    }

    /** Shows the ad if possible, whatever the frequency counter says. */
    fun showForced(callback: Runnable?, tag: String?) {
        show(callback, tag)
    }

    /**
     * Shows the ad on every n-th call, n being the remote value of [frequencyKey] (1 or less: every
     * call). Other calls run [callback] at once.
     */
    fun showWithFrequency(frequencyKey: String, callback: Runnable?, tag: String?) {
        val frequency = helper.getInt(frequencyKey).coerceAtLeast(1)
        frequencyCounter++
        if (frequencyCounter % frequency != 0) {
            callback?.run()
            return
        }
        show(callback, tag)
    }

    private fun show(callback: Runnable?, tag: String?) {
        val host = currentActivity?.takeIf { AdUtils.isActivityAlive(it) }
            ?: params.activity.takeIf { AdUtils.isActivityAlive(it) }
        if (host == null || !canShow()) {
            if (!isLoaded && !isLoading) load()
            callback?.run()
            return
        }
        isShowing = true
        pendingCallback = callback
        val showTag = tag ?: params.tag
        if (host is AppCompatActivity && AdUtils.canShowDialog(host)) {
            // A short "loading ad" notice comes first, then the ad.
            AdLoadingDialog.show(host) { displayAd(host, showTag) }
        } else {
            displayAd(host, showTag)
        }
    }

    private val maxListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) = loadSucceeded()
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
            loadFailed("${error.code} ${error.message}")
        override fun onAdDisplayed(ad: MaxAd) = adDisplayed()
        override fun onAdHidden(ad: MaxAd) = adClosed()
        override fun onAdClicked(ad: MaxAd) {
            DebugLog.debug("clicked", logTag)
        }
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            DebugLog.warn("display failed: ${error.message}", logTag)
            adClosed()
        }
    }

    private val logTag: String get() = "INTERS_" + params.tag

    companion object {
        const val TEST_AD_UNIT_ID = "test_inters_ad_unit"

        @Volatile
        private var adsAllowed = true
        private var globalCounterLimit = -1
        private var shownCount = 0
        private var lastShownAt = 0L

        /** The process-wide switch for every interstitial. */
        @JvmStatic
        fun setAdsAllowed(allowed: Boolean) {
            adsAllowed = allowed
        }

        /** At most [limit] interstitials are shown in this session; -1 removes the limit. */
        @JvmStatic
        fun setGlobalCounterLimit(limit: Int) {
            globalCounterLimit = limit
        }
    }
}
