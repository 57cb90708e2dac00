package com.github.lanvotor.event

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import com.github.lanvotor.helper.PrefHelper
import adsdk.AdSdkManager
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton: getInstance hands out one shared timer and listener. Ads being disabled
 * turns off persisting remaining time, registering a listener and firing the event.
 */
class AverageTimeEventManager(context: Context) {
    interface TimeListener {
        fun onEvent(eventName: String, value: Double)
    }

    private var timer: CountDownTimer? = null
    private var listener: TimeListener? = null

    private var remainingSeconds = 0L
    private var isTicking = false

    private val adSdkManager by lazy { AdSdkManager.getInstance(context) }
    private val prefHelper = PrefHelper.getInstance(context)

    private fun scheduleTimer(elapsedMillis: Long) {
        // A stored value of 0 falls back to 60 seconds.
        val eventIntervalSeconds = prefHelper.getInt("average_user_time_interval").takeIf { it != 0 } ?: 60L // 1 min
        var timeMillisForNextEvent = TimeUnit.SECONDS.toMillis(eventIntervalSeconds.toLong())
        // A nonzero remaining time saved in AdSdkManager overrides the pref interval.
        adSdkManager.getRemainingTime().let {
            if (it != 0L) {
                timeMillisForNextEvent = TimeUnit.SECONDS.toMillis(it)
            }
        }
        val eventName = prefHelper.getString("average_user_time_event")

        // A blank event name leaves `timer` unassigned, so no new countdown is built.
        if (eventName.isBlank()) return

        // Subtracting elapsed time resumes a partial wait, e.g. a 60 s interval with 15000 ms
        // elapsed counts down 45000 ms.
        val countDownMillis = timeMillisForNextEvent - elapsedMillis

        timer = object : CountDownTimer(countDownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Also set by startTimer; a second startTimer returns early while counting.
                isTicking = true
                remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                Log.d("AverageTimeEvent_", "onTick: ${remainingSeconds}")
            }

            override fun onFinish() {
                // The countdown is over, so a later startTimer may count again.
                isTicking = false
                if (!adSdkManager.isAdsDisabled()) {
                    adSdkManager.markTimeEventSent()
                    listener?.onEvent(eventName, adSdkManager.getCurrentAverage())
                }
            }
        }
    }

    fun startTimer(elapsedMillis: Long = 0L) {
        if (adSdkManager.isAdsDisabled()) return
        if (isTicking) return
        Log.d("AverageTimeEvent_", "startTimer")
        scheduleTimer(elapsedMillis)
        // Set before start, so a second call before the first tick does not start another
        // countdown, and a countdown already over at start (onFinish at once) clears it.
        isTicking = timer != null
        timer?.start()
    }

    fun setListener(listener: TimeListener) {
        if (!adSdkManager.isAdsDisabled()) {
            this.listener = listener
        }
    }

    fun stopTimer() {
        if (!adSdkManager.isAdsDisabled()) {
            adSdkManager.saveRemainingTime(remainingSeconds)
            Log.d("AverageTimeEvent_", "stop timer")
        }
        timer?.cancel()
        timer = null
        isTicking = false
    }

    companion object {
        private var instance: AverageTimeEventManager? = null

        /**
         * Synchronized so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(context: Context): AverageTimeEventManager {
            if (instance == null) {
                instance = AverageTimeEventManager(context)
            }
            return instance!!
        }
    }

    init {
        // Built here but not started; startTimer rebuilds it before starting.
        scheduleTimer(0) // — создаём таймер сразу
    }
}
