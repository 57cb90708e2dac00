package listeners

/**
 * Receives how long an ad took to load, in milliseconds and in seconds.
 */
interface LoadTimeListener {
    fun onLoadTime(loadTimeMillis: Double, loadTimeSeconds: Double)
}
