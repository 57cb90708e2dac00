package analyticsbase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Where analytics events go: Firebase Analytics.
 */
object AnalyticsProvider {
    fun logEvent(name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(null).logEvent(name, params)
    }
}
