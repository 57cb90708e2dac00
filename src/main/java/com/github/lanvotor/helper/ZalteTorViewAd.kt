/*
 * Places a banner or native ad view inside a caller's LinearLayout container and tracks its state.
 * Assigning adView calls requestAd. requestAd checks the activity, the enable key and whether ads
 * can be shown. It then calls renderAd, which moves the view into an inner layout inside the
 * container and posts a Status through LiveData. Subclasses call onLoaded or onError from their
 * network callbacks, and both set loaded. refresh may call reload once, which renders again and
 * calls the subclass's bindAd, and then requestAd runs again.
 */
package com.github.lanvotor.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.github.lanvotor.BaseAd
import com.github.lanvotor.R
import com.github.lanvotor.callbacks.ZaltetorAdListener
import com.github.lanvotor.model.AdType
import com.github.lanvotor.utils.AdUtils
import listeners.LoadTimeListener
import utils.ViewUtils
import utils.logD
import utils.logFB

/**
 * B is the concrete subclass type, so reload can return it for chaining through an unchecked cast
 * of this.
 */
abstract class ZalteTorViewAd<B : ZalteTorViewAd<B>>(
    activity: Activity,
    private val enableKey: String?,
    private var container: LinearLayout?,
    adListener: ZaltetorAdListener?,
    private val fixedHeight: Boolean,
    private val hasBackground: Boolean,
    private val loadTimeListener: LoadTimeListener?,
    private val adType: AdType
) : BaseAd(activity) {

    companion object {
        private var logging = true

        /**
         * The flag lives in the companion, so every instance shares it. The setter names the class
         * because its parameter shadows the field.
         */
        var isLogging: Boolean
            get() = logging
            set(logging) {
                ZalteTorViewAd.logging = logging
            }
    }

    /**
     * Both onLoaded and onError set this, so it means a response arrived, not that an ad is
     * showing.
     */
    private var loaded = false
    /**
     * Lets refresh call reload at most once per instance.
     */
    private var autoRefreshed = false
    /**
     * Every type but BANNER gets NATIVE_, so a banner shown in MainActivity logs under
     * BANNER_MainActivity.
     */
    private val typePrefix: String = if (adType == AdType.BANNER) "BANNER_" else "NATIVE_"
    private val tag = typePrefix + activity.javaClass.simpleName
    /**
     * Subclasses set this through setLoadTime, and it is divided by 1000 when reported, so 2500 is
     * reported as 2.5.
     */
    private var loadTime = 0.0
    /**
     * Keeps the load time from being reported more than once per instance, even across reloads.
     */
    private var reported = false

    /**
     * Starts as neither hidden nor answered. Values are set directly, so updates must happen on
     * the main thread.
     */
    private val statusLiveData = MutableLiveData<Status>(Status(false, false))


    protected abstract fun bindAd()

    private fun renderAd() {
        var layout: LinearLayout? = container
        // An empty container gets a fresh inner layout. Otherwise its first child is reused, and
        // that becomes null if the child is not a LinearLayout.
        if (layout != null && layout.childCount == 0) {
            layout = createAdLayout(adType, hasBackground)
            if (hasBackground) {
                layout.setBackgroundResource(R.drawable.ad_background)
            }
            container?.removeAllViews()
            container?.addView(layout)
        } else if (layout != null) {
            layout = layout.getChildAt(0) as? LinearLayout
        }

        if (adView != null) {
            // A view can have only one parent, so it is detached before being added to the inner
            // layout.
            ViewUtils.removeFromParent(adView!!)
            if (layout != null) {
                layout.removeAllViews()
                layout.addView(adView)
                if (adType == AdType.BANNER || adType == AdType.NATIVE_XL) {
                    // Only a banner gets the fixed dimension, in fixed-height or test mode. Every
                    // other case uses WRAP_CONTENT, always under MATCH_PARENT width.
                    val height: Int = if ((fixedHeight || this.isTestMode()) && adType == AdType.BANNER) {
                        getActivity().resources.getDimensionPixelSize(R.dimen.banner_height)
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    layout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            }
            if (loadTime > 0 && !reported) {
                val loadTimeSeconds = loadTime / 1000
                getCoreHelper().reportLoadTime(loadTimeSeconds)
                loadTimeListener?.onLoadTime(loadTime, loadTimeSeconds)
                reported = true
            }
            statusLiveData.value = Status(false, true)
        }

        // Applies when loaded is set but no ad view ended up in the layout, as after an error. The
        // empty inner layout is then detached and a hidden status is posted.
        if (layout != null && layout.childCount == 0 && loaded) {
            ViewUtils.removeFromParent(layout)
            layout.removeAllViews()
            statusLiveData.value = Status(true, true)
        }
    }




    private fun logInfo(message: String) {
        logD(message, this.tag)
    }

    private fun logEvent(message: String) {
        logFB(message, this.tag)
    }

    protected open fun onPrepare() {}

    private fun requestAd(activity: Activity?, container: LinearLayout?) {
        if (!AdUtils.isActivityValid(activity)) {
            return
        }

        // A null key stops the request before any enablement check and leaves the container as it
        // is.
        if (enableKey == null) {
            logD(AdUtils.AdErrors.NULL_ENABLE_KEY.message, this.tag)
            return
        }

        // Stops and hides the container when the ad is disabled by a fetched remote value, or
        // when ads cannot be shown.
        if ((!isAdEnabled() && isRemoteValue(enableKey)) || !getHelper().canShowAds()) {
            setContainerVisibility(View.GONE)
            return
        }

        // The container and activity are replaced only after every check has passed.
        this.container = container
        setActivity(activity!!)

        if (this.container != null) {
            if (adView != null) {
                ViewUtils.removeFromParent(adView!!)
            }

            renderAd()
        }
    }

    protected open fun setLoadTime(loadTime: Double) {
        this.loadTime = loadTime
    }

    protected fun onLoaded(network: String) {
        val adShowStatus = "ad_loaded_" + adType.name.lowercase()
        // onPrepare runs before the elapsed time is logged, loaded is set and the container is
        // shown.
        onPrepare()

        val timePassed = logElapsedTime(adShowStatus)
        setStartTime(System.currentTimeMillis())
        loaded = true
        // The container is visible only if ads can still be shown at this moment.
        setContainerVisibility(if (getHelper().canShowAds()) View.VISIBLE else View.GONE)
        logInfo("loaded : " + network + " , " + adShowStatus + " timePassed : " + timePassed)
    }

    protected fun onOpened() {
        logEvent("adOpened")
    }



    protected fun isAdEnabled(): Boolean {
        return isEnabled(enableKey, tag)
    }

    protected fun getAdType(): AdType {
        return adType
    }

    protected fun getTag(): String {
        return this.tag
    }

    /**
     * Each assignment, including null, runs requestAd again with the current container, so
     * subclasses publish an ad just by setting this.
     */
    protected var adView: View? = null
        set(adView) {
            field = adView
            requestAd(getActivity(), this.container)
        }

    protected fun setContainerVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            // When the ad view is attached, an answered status is posted before the final hidden
            // one, so observers see both values in that order.
            if (adView != null && adView!!.getParent() != null) {
                statusLiveData.value = Status(false, true)
            }

            statusLiveData.value = Status(true, true)
        }
        if (container != null) {
            container!!.visibility = visibility
        }
    }

    protected fun onClicked() {
        logEvent("ad clicked")
    }

    protected fun onClosed() {
        logEvent("adClosed")
    }

    protected fun onError(error: String) {
        val adShowStatus = "ad_error_" + adType.name.lowercase()
        val timePassed = logElapsedTime(adShowStatus)
        // Treated as a response, so renderAd and refresh count the failed slot as settled.
        loaded = true
        setContainerVisibility(View.GONE)
        logInfo("error : " + error + " , " + adShowStatus + " timePassed : " + timePassed)
    }

    // reload a failed ad only once
    fun refresh(activity: Activity, container: LinearLayout?) {
        val refreshAllowed = getHelper().getBoolean("refresh_failed_banners_once")

        // Retries only when a response arrived, the given container is hidden (as onError leaves
        // it), the remote flag allows it and the retry is unused.
        if (!autoRefreshed && loaded && container != null && container.visibility == View.GONE && refreshAllowed) {
            autoRefreshed = true
            logEvent("Autorefreshing after ERROR")
            reload()
        }
        // Runs whether or not a retry happened, binding to the given activity and container.
        requestAd(activity, container)
    }

    /**
     * Repeats requestAd's key and enablement checks but skips the activity check. It then renders
     * the current view, calls setStartTime with the current time and asks the subclass to bind.
     */
    protected fun reload(): B {
        if (enableKey == null) {
            logD(AdUtils.AdErrors.NULL_ENABLE_KEY.message, this.tag)
            return this as B
        }

        if ((!isAdEnabled() && isRemoteValue(enableKey)) || !getHelper().canShowAds()) {
            setContainerVisibility(View.GONE)
            return this as B
        }

        renderAd()
        setStartTime(System.currentTimeMillis())
        bindAd()
        return this as B
    }

    /**
     * T is the concrete builder type, so setAutoRefresh can be chained through an unchecked cast.
     */
    abstract class Builder<B, T : Builder<B, T>>(activity: Activity) {
        private val activity: Activity = activity
        private var tag: String? = null
        private var container: LinearLayout? = null
        private var autoRefresh = false


        protected fun getActivity(): Activity {
            return activity
        }

        protected fun isAutoRefresh(): Boolean {
            return autoRefresh
        }

        fun setAutoRefresh(autoRefresh: Boolean): T {
            this.autoRefresh = autoRefresh
            return this as T
        }

        protected fun getContainer(): LinearLayout? {
            return container
        }

        /**
         * Returns null as written.
         */
        protected val listener: ZaltetorAdListener?
            get() = null

        protected fun getTag(): String? {
            return tag
        }

        protected fun setTag(tag: String?) {
            this.tag = tag
        }
    }

    /**
     * hiddenLayout turns true once the slot is hidden. anyResponse turns true once a view was
     * rendered or the slot was hidden.
     */
    data class Status(
        val hiddenLayout: Boolean,
        val anyResponse: Boolean
    ) {

        override fun toString(): String {
            return "Status(hiddenLayout=$hiddenLayout, anyResponse=$anyResponse)"
        }
    }
}
