package rating

/**
 * Receives the outcome of the rate prompt: [rate] is the given rating, or -1 when the prompt was
 * dismissed without one or not shown; [isUserTappedToRate] is true once the user comes back from
 * the store page.
 */
interface RateResultListener {
    fun onRateResult(rate: Float, isUserTappedToRate: Boolean)
}
