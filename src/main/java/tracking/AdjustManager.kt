/*
 * Configures and starts Adjust attribution through a Builder that gathers app info, session
 * tracking, revenue milestones and an attribution listener. build() first publishes the title,
 * privacy link and revenue map to this object's read-only properties. It then reads the remote
 * token and, if one is present, creates the config, starts the SDK and can hook the activity
 * lifecycle. The properties are filled even when Adjust itself is not started.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import logging.DebugLog

/**
 * Starts Adjust attribution. The app token is the remote "adjust_app_token"; without one Adjust is
 * not started. Debuggable builds use the sandbox environment.
 */
object AdjustManager {
    /** Ad revenue milestones (USD → Adjust event token) of the last build. */
    var revenueEvents: Map<Int, String> = emptyMap()
        private set

    /** The app's name and privacy page, as handed to [Builder.setAppInfo]. */
    var appTitle: String? = null
        private set
    var privacyUrl: String? = null
        private set

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        if (enabled) Adjust.enable() else Adjust.disable()
    }

    class Builder(
        private val app: Application,
        private val mainActivity: Class<out AppCompatActivity>
    ) {
        private var title: String? = null
        private var privacy: String? = null
        private var tracker = false
        /**
         * This stays empty until setRevenueEvents is called, so without that call build()
         * publishes an empty map.
         */
        private var revenue: Map<Int, String> = emptyMap()
        private var attributionListener: OnAttributionChangedListener? = null

        fun setAppInfo(title: String, privacyUrl: String?): Builder {
            this.title = title
            this.privacy = privacyUrl
            return this
        }

        /** Reports sessions: Adjust hears when the app comes to the front and leaves it. */
        fun enableTracker(): Builder {
            tracker = true
            return this
        }

        fun setRevenueEvents(events: Map<Int, String>): Builder {
            // Copies the map, so later changes to the caller's map don't reach revenueEvents.
            revenue = HashMap(events)
            return this
        }

        fun setOnAttributionChangedListener(listener: OnAttributionChangedListener): Builder {
            attributionListener = listener
            return this
        }

        fun build() {
            // These are published before the token check, so they hold the builder's values
            // whether or not Adjust starts.
            appTitle = title
            privacyUrl = privacy
            revenueEvents = revenue
            val token = PrefHelper.getInstance(app).getString("adjust_app_token")
            // isBlank also treats a whitespace-only token as missing, and the method then returns
            // without starting Adjust or registering the session callbacks.
            if (token.isBlank()) {
                DebugLog.warn("no Adjust app token, Adjust is not started", "ADJUST")
                return
            }
            val debug = AdUtils.isDebug(app)
            val environment = if (debug) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(app, token, environment)
            // Verbose SDK logging is turned on only for debuggable builds.
            if (debug) config.setLogLevel(LogLevel.VERBOSE)
            attributionListener?.let { config.setOnAttributionChangedListener(it) }
            Adjust.initSdk(config)
            // The callbacks are registered after initSdk, so they only forward resume and pause to
            // an SDK that has already been started.
            if (tracker) app.registerActivityLifecycleCallbacks(sessionCallbacks)
            DebugLog.debug("Adjust started for ${mainActivity.simpleName}", "ADJUST")
        }
    }

    /**
     * Adjust needs only resume and pause; the other callbacks are required by the interface and
     * left empty.
     */
    private val sessionCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
