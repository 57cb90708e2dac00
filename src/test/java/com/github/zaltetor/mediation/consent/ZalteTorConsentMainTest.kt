/*
 * Tests the bottom consent sheet and its stored choice through ZalteTorConsentMain. The showDialog
 * helper requests the sheet, drains the looper and returns the shown sheet or null. Each test
 * first clears the stored choice with setConsentStatus(null), since a stored choice makes a
 * request skip the sheet. The three tests cover one request per button, two requests in a row and
 * a recreated activity.
 */
package com.github.zaltetor.mediation.consent

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evnelia.wallpaper.app2022.R
import com.github.zaltetor.mediation.consent.dialog.ZalteTorBottomGDPRDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ZalteTorConsentMainTest {

    /** The library caller's part: shows the consent dialog when no choice is stored. */
    private fun showDialog(activity: AppCompatActivity, callback: Runnable): ZalteTorBottomGDPRDialog? {
        // The callback goes both into the sheet and to ZalteTorConsentMain, which runs it itself
        // when a choice is already stored.
        ZalteTorConsentMain.showDialog(activity, ZalteTorBottomGDPRDialog.newInstance(callback), callback)
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<ZalteTorBottomGDPRDialog>().firstOrNull()
    }

    @Test
    fun `the dialog stores the choice and runs the callback, and a stored choice skips it`() {
        // Each button is tried on a fresh activity, with the stored choice cleared, so accept is
        // stored as true and decline as false.
        for ((button, choice) in listOf(R.id.consent_accept to true, R.id.consent_decline to false)) {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            ZalteTorConsentMain.setConsentStatus(activity, null)
            var runs = 0
            val callback = Runnable { runs++ }

            val dialog = showDialog(activity, callback)
            assertNotNull(dialog)
            assertEquals(0, runs)
            // requireView throws if the sheet has no view yet; the idle in showDialog has created
            // it.
            dialog!!.requireView().findViewById<View>(button).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(choice, ZalteTorConsentMain.getConsentStatus(activity))
            assertEquals(1, runs)

            // Once a choice is stored, a request shows nothing and runs the callback at once, so
            // runs goes from 1 to 2.
            assertNull(showDialog(activity, callback))
            assertEquals(2, runs)
        }
    }

    @Test
    fun `a second request replaces the shown dialog, and a newer dialog leaves the shown one its own callback`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZalteTorConsentMain.setConsentStatus(activity, null)
        var first = 0
        var second = 0
        var third = 0
        // Two requests leave one sheet, and the accept tap runs only the second request's
        // callback.
        showDialog(activity, Runnable { first++ })
        showDialog(activity, Runnable { second++ })
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<ZalteTorBottomGDPRDialog>()
        assertEquals(1, shown.size)

        // A sheet created but never shown does not take over the shown sheet's callback, so third
        // stays 0.
        ZalteTorBottomGDPRDialog.newInstance(Runnable { third++ })
        shown[0].requireView().findViewById<View>(R.id.consent_accept).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0, 1, 0), listOf(first, second, third))
        assertEquals(true, ZalteTorConsentMain.getConsentStatus(activity))
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<ZalteTorBottomGDPRDialog>().firstOrNull())
    }

    @Test
    fun `a dialog restored after the activity is recreated closes instead of showing an empty sheet`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ZalteTorConsentMain.setConsentStatus(controller.get(), null)
        assertNotNull(showDialog(controller.get(), Runnable { }))
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.fragments.filterIsInstance<ZalteTorBottomGDPRDialog>().firstOrNull())
    }
}
