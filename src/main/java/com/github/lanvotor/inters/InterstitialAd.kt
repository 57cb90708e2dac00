package com.github.lanvotor.inters

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.github.lanvotor.utils.AdUtils

/**
 * The app-open interstitial of a start screen: [showAndStart] shows it and then opens the next
 * screen, closing the start screen.
 */
class InterstitialAd @JvmOverloads constructor(
    private val params: ZalteTorInters.Params,
    isEea: Boolean = false
) : ZalteTorInters(params, isEea, useInterval = false) {

    private var pendingStart: Pair<Intent, String>? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { startPending(showAd = false) }

    /**
     * Shows the ad and opens [intent] when it is closed. Without an outcome yet, it waits for the
     * ad, at most the remote "app_open_wait_time" milliseconds (default 8000); without an ad the
     * screen opens at once.
     */
    fun showAndStart(intent: Intent, tag: String) {
        if (hasResponse || !isEnabled()) {
            pendingStart = intent to tag
            startPending(showAd = isLoaded)
            return
        }
        pendingStart = intent to tag
        load()
        val wait = helper.getInt("app_open_wait_time").takeIf { it > 0 }?.toLong() ?: 8000L
        handler.postDelayed(timeout, wait)
    }

    override fun onLoadResult(loaded: Boolean) {
        if (pendingStart != null) startPending(showAd = loaded)
    }

    private fun startPending(showAd: Boolean) {
        val (intent, tag) = pendingStart ?: return
        pendingStart = null
        handler.removeCallbacks(timeout)
        val activity = params.activity
        val start = Runnable {
            if (!AdUtils.isActivityAlive(activity)) return@Runnable
            activity.startActivity(intent)
            activity.finish()
        }
        if (showAd) showForced(start, tag) else start.run()
    }
}
