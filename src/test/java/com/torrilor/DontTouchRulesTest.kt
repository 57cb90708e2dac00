/*
 * Pins down the timing and thresholds behind the don't-touch jobs. The countdown must arm after
 * exactly the picked seconds, whether the count was stored or stepped on screen. Motion is decided
 * per axis against a reference that moves while disarmed. Disarming mid-countdown must leave
 * nothing pending.
 */
package com.torrilor

import com.evnelia.wallpaper.app2022.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SoundPrefs

/** The rules the don't-touch jobs rest on: the countdown, the motion threshold, arm and disarm. */
@RunWith(RobolectricTestRunner::class)
class DontTouchRulesTest {

    private val h = DontTouchHarness()

    @Test
    fun countdownLastsThePickedSecondsWhetherChangedOrNot() {
        SoundPrefs(h.app).number = 3
        val activity = h.open()
        // A stored count of 3 gives 3000 ms. The alarm is not armed at 2900 ms and is armed at
        // 3000.
        assertEquals(3000L, h.service.durationMillis.value)
        h.click(activity.binding.alarmButton)
        h.advance(2900)
        assertFalse(h.service.alarmOn.value!!)
        h.advance(100)
        assertTrue(h.service.alarmOn.value!!)
        h.click(activity.binding.alarmButton)

        // One step down from 3 gives 2 seconds, the same rule as a stored 2.
        h.click(activity.binding.numberButton.findViewById(R.id.dt_number_minus))
        // 3 minus one step is 2, so 2000 ms, and arming again happens at exactly 2000 ms, not
        // before.
        assertEquals(2000L, h.service.durationMillis.value)
        h.click(activity.binding.alarmButton)
        h.advance(1900)
        assertFalse(h.service.alarmOn.value!!)
        h.advance(100)
        assertTrue(h.service.alarmOn.value!!)
    }

    @Test
    fun motionCountsAboveThresholdInEitherDirection() {
        h.open()
        val s = h.service
        s.storeAccelerometer(0f, 0f, 9.8f)
        // With the reference at z 9.8, changes of 0.3 on each axis do not count, but 0.5 counts in
        // either direction. The threshold lies above 0.3 and at or below 0.5.
        assertFalse(s.isMoving(0.3f, -0.3f, 10.1f))
        assertTrue(s.isMoving(-0.5f, 0f, 9.8f))
        assertTrue(s.isMoving(0f, 0.5f, 9.8f))
        assertTrue(s.isMoving(0f, 0f, 10.3f))

        // While disarmed, each reading only moves the reference: no sound.
        h.tilt(3f, 3f, 3f)
        assertTrue(h.players.isEmpty())
        // The tilt made 3,3,3 the reference, so the same reading is no longer movement.
        assertFalse(s.isMoving(3f, 3f, 3f))
    }

    @Test
    fun disarmDuringCountdownCancelsArming() {
        val activity = h.open(h.configure())
        h.click(activity.binding.alarmButton)
        h.advance(1000)
        h.click(activity.binding.alarmButton)
        assertEquals(activity.getString(R.string.dt_start), h.statusText)

        // Ten seconds after cancelling at 1000 ms, the alarm is not armed, the home screen was not
        // opened and no ad was asked for.
        h.advance(10_000)
        assertFalse(h.service.alarmOn.value!!)
        assertNull(shadowOf(h.app).nextStartedActivity)
        // Only an armed alarm asks for the interstitial.
        assertTrue(h.interstitials.isEmpty())
        assertEquals(h.color(R.color.dt_green), h.colorOf(activity.binding.alarmButton))
    }
}
