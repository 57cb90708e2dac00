package callback

/**
 * The outcome of a full-screen ad load.
 */
interface AdCallback {
    fun onResult(result: Boolean)
}
