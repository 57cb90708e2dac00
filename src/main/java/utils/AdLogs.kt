package utils

import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider
import androidx.core.os.bundleOf
import com.github.lanvotor.helper.ZalteTorViewAd
import logging.DebugLog

/** Debug log of the ad views; silenced by ZalteTorViewAd.isLogging. */
fun logD(message: String, tag: String) {
    if (ZalteTorViewAd.isLogging) DebugLog.debug(message, tag)
}

/** Logs [event] of the ad view [tag] and sends it to analytics as "ad_event". */
fun logFB(event: String, tag: String) {
    logD(event, tag)
    AnalyticsTracker.analytics(AnalyticsProvider)
        .logEvent("ad_event", bundleOf("event" to event, "ad" to tag))
}
