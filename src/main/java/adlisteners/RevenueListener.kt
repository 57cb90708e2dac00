package adlisteners

/**
 * Impression revenue: [amountMicro] in micro units of USD and the USD [rate] it was converted at.
 */
interface RevenueListener {
    fun onRevenue(amountMicro: Double, rate: Double)
}
