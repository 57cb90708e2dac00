/*
 * Base class for ad loaders tied to a host activity. It reads ad ids and enable flags from the
 * PrefHelper store, builds sized container layouts with an optional grayscale shimmer placeholder,
 * and logs timed events to Firebase Analytics. Construction registers one lifecycle callback on
 * the application. That callback forwards resume, pause, stop and destroy to overridable hooks,
 * and it removes itself when the host activity is destroyed. setActivity moves the registration to
 * a new host, and setStartTime and logElapsedTime mark the two ends of a measured interval.
 */
package com.github.lanvotor

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.model.AdType
import com.github.lanvotor.utils.AdUtils
import adsdk.AdSdkManager
import logging.DebugLog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

abstract class BaseAd(activity: Activity) {
    private var activity: Activity = activity
    /**
     * Fixed once from the first activity, so a later setActivity does not change test mode.
     */
    private val isTestMode: Boolean = AdUtils.isTestMode(activity)
    private val prefix = "ZALTETOR_"
    private val helper = PrefHelper.getInstance(activity)
    /**
     * Defaults to construction time, so logElapsedTime measures from here until setStartTime
     * resets it.
     */
    private var startTime = System.currentTimeMillis()

    @get:JvmName("lazyCoreHelper")
    private val coreHelper by lazy {
        // Built with whichever activity is current on the first getCoreHelper call, and a later
        // setActivity does not rebuild it.
        AdSdkManager.getInstance(getActivity())
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        // Resume, pause and stop are forwarded for every activity in the application, not only the
        // host, so a hook must compare the activity itself if it cares.
        override fun onActivityResumed(act: Activity) {
            onHostResumed(act)
        }

        override fun onActivityPaused(act: Activity) {
            onHostPaused(act)
        }

        override fun onActivityStopped(activity: Activity) {
            onHostStopped(activity)
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(act: Activity) {
            // Only the host's own destruction ends the registration, so other activities closing
            // leave these callbacks active.
            if (AdUtils.isSameActivity(getActivity(), act)) {
                onHostDestroyed(act)
                getActivity().application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    companion object

    private fun getScreenHeightDp(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Uses system-wide metrics, for example 2400 px at density 3.0 gives 800 dp.
        return (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
    }

    init {
        // This must stay below the lifecycleCallbacks declaration, because Kotlin runs
        // initializers and init blocks top to bottom and the field would still be null above it.
        // Unregistering first keeps at most one registration.
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        if (isTestMode) {
            // In test mode the string resource must read "true", or construction fails with
            // IllegalAccessError after the callbacks are already registered.
            if (activity.getString(Strings.overrideModuleFlag) != "true") {
                throw IllegalAccessError("Where is the override-xx module?")
            }
        }
    }

    protected open fun onHostResumed(act: Activity) {

    }

    protected open fun onHostPaused(act: Activity) {

    }

    protected open fun onHostStopped(activity: Activity) {

    }

    protected open fun onHostDestroyed(act: Activity) {

    }

    /**
     * The result is the stored flag for enableKey, forced to false when the helper's global switch
     * is off. A null key logs an error and counts as enabled.
     */
    protected fun isEnabled(enableKey: String?, logTag: String): Boolean {
        if (enableKey == null) {
            DebugLog.error(AdUtils.AdErrors.NULL_ENABLE_KEY.message, logTag)
            return true
        }
        var enabled = helper.getBoolean(enableKey)
        if (!helper.isEnabled())
            enabled = false

        DebugLog.log("enabled $enabled", logTag)
        return enabled
    }

    protected fun getActivity(): Activity {
        return activity
    }

    protected fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return lifecycleCallbacks
    }

    protected fun getHelper(): PrefHelper {
        return helper
    }

    protected fun getCoreHelper(): AdSdkManager {
        return coreHelper
    }

    protected fun isTestMode(): Boolean {
        return isTestMode
    }

    /**
     * A null key gives testId. In test mode a non-global ad also gets testId, while a global ad
     * keeps its stored id even in test mode.
     */
    protected fun loadAdId(
        idKey: String?,
        testId: String,
        logTag: String,
        isGlobal: Boolean
    ): String {
        if (idKey == null) {
            DebugLog.error(AdUtils.AdErrors.NULL_ID_KEY.message, logTag)
            return testId
        }

        var adId = helper.getString(idKey)
        if (isTestMode && !isGlobal) {
            adId = testId
        }
        // The label compares by value, so a stored id equal to testId is also logged as a test id.
        DebugLog.log(if (adId == testId) "loaded ad with test Id!" else "loaded ad with real id !", logTag)
        return adId
    }

    /**
     * A subclass returns a layout resource for the "layout" placeholder, and null makes
     * addPlaceholder fall back to a blank text bar.
     */
    protected open fun getLayoutResId(): Int? {
        return null
    }

    protected fun getPrefix(): String {
        return prefix
    }

    protected fun isRemoteValue(enableKey: String): Boolean {
        // True only when the value came from fetched remote config, not from defaults or a static
        // value.
        return helper.getValue(enableKey).getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE
    }

    protected fun setActivity(act: Activity) {
        // The same activity is a no-op. Otherwise the callback registration moves from the old
        // activity's application to the new one's.
        if (AdUtils.isSameActivity(activity, act)) {
            return
        }
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        activity = act
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * creates an empty layout, the height does depend on the adType
     * isAdaptive -> gives the native ad types a slightly larger height
     */
    protected fun createAdLayout(adType: AdType, isAdaptive: Boolean): LinearLayout {
        return LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            setBackgroundColor(ContextCompat.getColor(activity, Colors.adBackground))
            gravity = Gravity.CENTER
            // Full width, with the height taken from getAdHeightDp in dp and converted to pixels.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AdUtils.dpToPx(activity, getAdHeightDp(adType, isAdaptive)))
            removeAllViews()
            addPlaceholder(this)
        }
    }

    private fun getAdHeightDp(adType: AdType, isAdaptive: Boolean): Float {
        return when (adType) {
            AdType.NATIVE_BANNER -> if (isAdaptive) 91f else 84f
            AdType.NATIVE_BANNER_LARGE -> if (isAdaptive) 126f else 120f
            AdType.NATIVE_LARGE -> if (isAdaptive) 195f else 190f
            // A third of the screen, so an 800 dp screen gives about 266 dp after integer
            // division.
            AdType.NATIVE_XL -> (getScreenHeightDp() / 3).toFloat()
            // Screens taller than 720 dp get a 90 dp banner and smaller ones get 50 dp.
            AdType.BANNER -> if (getScreenHeightDp() > 720) 90f else 50f
        }
    }

    private fun addPlaceholder(layout: LinearLayout) {
        val placeHolderType = helper.getString("placeholder_type")
        // An empty or "none" type adds nothing, so the container stays a plain colored box.
        if (placeHolderType.isEmpty()) return

        if (placeHolderType != "none") {
            val shimmerLayout = GrayscaleShimmerLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val layoutId = getLayoutResId()
            // "fill", or any type when the subclass supplies no layout, gives one blank text view
            // that the shimmer turns into a gray bar.
            if (placeHolderType == "fill" || layoutId == null) {
                val textView: View = TextView(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                shimmerLayout.addView(textView)
            } else {
                // The layout is inflated without attaching so that it goes through the shimmer's
                // addView override. Any other type returns before the shimmer is added.
                when(placeHolderType) {
                    "layout" -> shimmerLayout.addView(LayoutInflater.from(activity).inflate(layoutId, shimmerLayout, false))
                    else -> return
                }
            }
            layout.addView(shimmerLayout)
        }
    }

    protected fun setStartTime(value: Long) {
        startTime = value
    }

    /**
     * The elapsed time is clamped to between 0 and two minutes before it is logged under "time2".
     * For example, 150000 ms becomes 120000, and a clock that went backwards gives 0.
     */
    protected fun logElapsedTime(eventName: String): Long {
        var elapsedTimeMillis = System.currentTimeMillis() - startTime
        val limitLong = TimeUnit.MINUTES.toMillis(2)

        // Check if the elapsed time is more than the limit
        elapsedTimeMillis = when {
            elapsedTimeMillis >= limitLong -> limitLong      // Set to limit if over
            elapsedTimeMillis < 0 -> 0L                      // Set to zero if negative
            else -> elapsedTimeMillis                     // Keep as is otherwise
        }

        // Log the event with the adjusted elapsed time
        Firebase.analytics.logEvent(
            eventName,
            bundleOf(
                "time2" to elapsedTimeMillis
            )
        )

        return elapsedTimeMillis
    }
}
