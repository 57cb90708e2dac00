package adutil

import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue

/**
 * Reports one ad impression's revenue to Adjust (source "applovin_max_sdk", in USD) and, when
 * [logToAnalytics] is true, as the analytics event "ad_impression".
 */
object RevenueReporter {
    @JvmStatic
    fun report(amountMicro: Double, rate: Double, logToAnalytics: Boolean) {
        val usd = amountMicro / 1_000_000.0 * rate
        if (usd.isNaN() || usd < 0.0) return
        val adRevenue = AdjustAdRevenue("applovin_max_sdk")
        adRevenue.setRevenue(usd, "USD")
        Adjust.trackAdRevenue(adRevenue)
        if (logToAnalytics) {
            AnalyticsTracker.analytics(AnalyticsProvider)
                .logEvent("ad_impression", bundleOf("value" to usd, "currency" to "USD"))
        }
    }
}
