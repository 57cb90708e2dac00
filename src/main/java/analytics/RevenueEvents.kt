package analytics

import analyticsbase.AnalyticsProvider
import android.content.Context
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Lifetime ad revenue milestones. Each impression adds to the stored total (in USD); when the total
 * first reaches a threshold of the map (e.g. 1.0 → token), that Adjust event is sent once, and an
 * analytics event "ad_revenue_reached_<threshold>" is logged.
 */
object RevenueEvents {
    private const val PREFS = "zaltetor_revenue_events"
    private const val KEY_TOTAL = "total_usd"

    /**
     * [amountMicro] is the impression revenue in micro units, [rate] converts it to USD; [thresholds]
     * maps a USD total to an Adjust event token.
     */
    @JvmStatic
    fun track(context: Context, amountMicro: Double, rate: Double, thresholds: Map<Double, String>) {
        val usd = amountMicro / 1_000_000.0 * rate
        if (usd <= 0.0 || usd.isNaN()) return
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val before = Double.fromBits(prefs.getLong(KEY_TOTAL, 0.0.toBits()))
        val after = before + usd
        val editor = prefs.edit().putLong(KEY_TOTAL, after.toBits())
        for ((threshold, token) in thresholds.toSortedMap()) {
            val sentKey = "sent_$threshold"
            if (after >= threshold && !prefs.getBoolean(sentKey, false)) {
                editor.putBoolean(sentKey, true)
                Adjust.trackEvent(AdjustEvent(token))
                AnalyticsTracker.analytics(AnalyticsProvider).logEvent(
                    "ad_revenue_reached_${threshold.toString().replace('.', '_')}",
                    bundleOf("total_usd" to after)
                )
            }
        }
        editor.apply()
    }

    /** The stored lifetime ad revenue in USD. */
    @JvmStatic
    fun total(context: Context): Double {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return Double.fromBits(prefs.getLong(KEY_TOTAL, 0.0.toBits()))
    }
}
