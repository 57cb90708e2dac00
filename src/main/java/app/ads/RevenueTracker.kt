package app.ads

import adlisteners.RevenueListener
import adutil.RevenueReporter
import analytics.RevenueEvents
import android.content.Context

/**
 * Shared revenue listener. Each callback is passed on with event tokens
 * keyed by the thresholds 1, 5 and 100.
 */
object RevenueTracker {
private var revenueListener: RevenueListener? = null

/**
 * Built on the first call and reused afterwards, keeping the context it was first created with.
 */
public fun getRevenueListener(context: Context): RevenueListener = revenueListener ?: object : RevenueListener {
    override fun onRevenue(amountMicro: Double, rate: Double) {
        RevenueEvents.track(context, amountMicro, rate, mapOf(
            1.0 to "q02w85",
            5.0 to "bzc4qp",
            100.0 to "ypns2q"
        ))
        // Each revenue callback is sent to both RevenueEvents and RevenueReporter.
        RevenueReporter.report(amountMicro, rate, true)
    }
}.also { revenueListener = it }

/**
 * The next getRevenueListener call builds a new listener bound to that caller's context.
 */
public fun clearRevenueListener() {
    revenueListener = null
}
}
