package app.analytics

import android.content.Context
import android.os.Bundle

/**
 * Logs the analytics event [name] on behalf of [context]; the hub's form of [analytics.logEvent].
 */
fun logEvent(context: Context, name: String, params: Bundle? = null) {
    analytics.logEvent(name, params)
}
