/*
 * Drives the arming countdown, ticking every 100 ms to update the service's status text and button
 * color. When it finishes, it arms the alarm, starts the service in the foreground and opens the
 * home screen.
 */
package com.torrilor.service

import android.os.CountDownTimer
import android.util.Log

import res.AppDrawableIds
import res.AppStringIds

import java.util.concurrent.TimeUnit

internal class AlarmCountDownTimer(private val service: DontTouchAlarmService, millis: Long) :
    CountDownTimer(millis, 100L) {


    override fun onTick(millisUntilFinished: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

        // Update the view and set the color given the number of seconds
        service.statusText.value = seconds.toString()

        // Turns red once at most two thirds remain: with 9000 ms, 6000 and below are red. The
        // duration is read again on each tick.
        val inLastTwoThirds = (service.durationMillis.value!! * 2 / 3) >= millisUntilFinished
        // Marks the countdown as running, so startCountdown treats the next press as a stop.
        service.pendingStop = true
        service.buttonColor.value =
            if (inLastTwoThirds) AppDrawableIds.dt_btn_red else AppDrawableIds.dt_btn_green

        Log.v(service.tag, "onTick: $seconds")
    }

    override fun onFinish() {
        service.statusText.value = service.getString(AppStringIds.dt_stop)
        service.alarmOn.value = true

        // alarmOn now carries the armed state, so a later startCountdown still stops everything.
        service.pendingStop = false
        DontTouchAlarmService.startAlarm(service)
        service.goHome()
    }
}
