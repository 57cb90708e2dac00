/*
 * Robolectric tests for LockerService, the lock that appears over other apps. Before each test a
 * padlock is saved with password "0110" and pin "42", overlay drawing is allowed and the service
 * is created and started. Screen-on and phone-state broadcasts go through the application, and the
 * looper idles after each one. The shown lock is found among the window manager's views as the one
 * that contains the prompt. The tests cover unlocking by wheels and by pin, stepping aside during
 * calls, and saving a new locker over the old secrets.
 */
package com.zalvabex

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import com.zalvabex.lockers.Locker
import com.zalvabex.services.LockerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class LockerServiceTest {

    /**
     * Read afresh on each use, so every helper works with the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The lock view over the other apps, if one is shown. */
    private fun shownLock(): View? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .firstOrNull { it.findViewById<View>(R.id.lock_template_prompt) != null }

    /**
     * Idling after the send lets the registered receivers run and change the windows before the
     * test checks them.
     */
    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        idle()
    }

    private fun screenOn() = broadcast(Intent(Intent.ACTION_SCREEN_ON))

    private fun callState(state: String) =
        broadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))

    private fun View.press(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Before
    fun lockWithPadlock() {
        // The secrets are saved before the service starts, so the first lock it shows already
        // checks against them.
        Locker.PADLOCK.savePass(app, "0110", "42")
        // Granted before startCommand, so the service starts with overlay drawing already allowed.
        ShadowSettings.setCanDrawOverlays(true)
        // Creates the service, then delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(LockerService::class.java).create().startCommand(0, 1)
    }

    @Test
    fun screenOnShowsTheLockThatOpensOnlyForThePasswordOrPin() {
        // No lock is shown until the screen turns on.
        assertNull(shownLock())
        screenOn()
        val lock = shownLock()!!
        assertEquals(app.getString(R.string.lock_prompt_padlock),
            (lock.findViewById<android.widget.TextView>(R.id.lock_template_prompt)).text.toString())

        // Unlocking with the wheels untouched shows the error and leaves the lock in place.
        lock.press(R.id.lock_template_unlock)
        assertTrue(lock.findViewById<View>(R.id.lock_template_error).isShown)
        assertNotNull(shownLock())

        // One step up on wheels 1 and 2 is enough to match "0110" from the starting position;
        // changing the wheels also hides the error.
        turnUp(lock, 1, 1)
        turnUp(lock, 2, 1)
        assertFalse(lock.findViewById<View>(R.id.lock_template_error).isShown)
        lock.press(R.id.lock_template_unlock)
        assertNull(shownLock())

        // After an unlock, the next screen-on shows a new lock.
        screenOn()
        val again = shownLock()!!
        // Pin entry: the wrong "41" keeps the lock, and then "42" unlocks, so the failed digits do
        // not block the next entry.
        again.press(R.id.lock_template_use_pin)
        again.press(R.id.lock_key_4)
        again.press(R.id.lock_key_1)
        again.press(R.id.lock_template_unlock)
        assertNotNull(shownLock())
        again.press(R.id.lock_key_4)
        again.press(R.id.lock_key_2)
        again.press(R.id.lock_template_unlock)
        assertNull(shownLock())
    }

    @Test
    fun lockStepsAsideDuringCalls() {
        screenOn()
        assertNotNull(shownLock())
        // Ringing and offhook both remove the lock, and the idle state puts it back.
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        assertNull(shownLock())
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertNull(shownLock())
        callState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNotNull(shownLock())

        // shownLock is looked up again before each press, because the view is replaced whenever
        // the lock returns.
        shownLock()!!.press(R.id.lock_template_use_pin)
        shownLock()!!.press(R.id.lock_key_4)
        shownLock()!!.press(R.id.lock_key_2)
        shownLock()!!.press(R.id.lock_template_unlock)
        // Even after an unlock, a screen-on during a call shows nothing, and the end of the call
        // brings the lock back.
        callState(TelephonyManager.EXTRA_STATE_RINGING)
        screenOn()
        assertNull(shownLock())
        callState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNotNull(shownLock())
    }

    @Test
    fun aNewLockReplacesTheOldPasswordAndPin() {
        // Saving a cryptex makes it the saved locker and replaces the padlock's secrets. Its
        // password "ABCDE" and its pin "12" both pass, while the old "0110" and "42" and the near
        // miss "ABCDF" fail.
        Locker.CRYPTEX.savePass(app, "ABCDE", "12")
        assertEquals(Locker.CRYPTEX, Locker.getSavedLocker(app))
        assertTrue(Locker.CRYPTEX.isPasswordCorrect(app, "ABCDE"))
        assertTrue(Locker.CRYPTEX.isPasswordCorrect(app, "12"))
        assertFalse(Locker.CRYPTEX.isPasswordCorrect(app, "0110"))
        assertFalse(Locker.CRYPTEX.isPasswordCorrect(app, "42"))
        assertFalse(Locker.CRYPTEX.isPasswordCorrect(app, "ABCDF"))
    }
}
