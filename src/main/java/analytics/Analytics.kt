package analytics

import analyticsbase.AnalyticsProvider
import android.app.Activity
import androidx.core.os.bundleOf

/**
 * Screen analytics.
 */
object Analytics {
    /** Logs that [activity] shows the screen [screenName]. */
    @JvmStatic
    fun logScreen(activity: Activity, screenName: String) {
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName, "screen_class" to activity.javaClass.simpleName)
        )
    }
}
