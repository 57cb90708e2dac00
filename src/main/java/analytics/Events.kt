package analytics

import analyticsbase.AnalyticsProvider
import android.os.Bundle

/**
 * Logs the analytics event [name].
 */
fun logEvent(name: String, params: Bundle? = null) {
    AnalyticsTracker.analytics(AnalyticsProvider).logEvent(name, params)
}
