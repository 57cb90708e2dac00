package adlistener

/**
 * The outcome of an ad load: true when an ad is ready.
 */
interface AdListener {
    fun onResult(isLoaded: Boolean)
}
