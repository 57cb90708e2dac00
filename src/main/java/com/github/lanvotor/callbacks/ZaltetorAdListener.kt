package com.github.lanvotor.callbacks

/**
 * Load events of a banner or native ad.
 */
interface ZaltetorAdListener {
    fun onAdLoaded() {}
    fun onAdFailed(error: String) {}
}
