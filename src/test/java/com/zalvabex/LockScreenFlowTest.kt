/*
 * Walks the lock-screen module through its host activity: the chooser of lockers, the ad before
 * moving on, creating a password and pin, granting permissions, and the done step that saves the
 * lock and starts LockerService. Tests start the host with startLockScreen, act on it with pick,
 * click and type, and read the navigation controller's destination and back-stack arguments. The
 * saved locker, overlay permission, keyguard security and granted permissions are set through
 * Robolectric shadows before the screens read them. The permissions test changes them and then
 * pauses and resumes the host so the screen checks them again.
 */
package com.zalvabex

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.zalvabex.lockers.Locker
import com.zalvabex.services.LockerService
import com.zalvabex.ui.CreatePassFragmentArgs
import com.zalvabex.ui.PermissionsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LockScreenFlowTest {

    /**
     * A getter, so each use reads the current test's Application, since Robolectric makes a new
     * one for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun LockScreenActivity.desc() = findViewById<TextView>(R.id.lock_desc).text.toString()

    /** From the chooser through both password pairs to the permissions screen. */
    private fun LockScreenActivity.createSafePin(pass: String, pin: String) {
        pick(R.string.lock_name_safe_pin)
        click(R.id.lock_continue_button)
        type(pass); click(R.id.lock_continue_button)
        type(pass); click(R.id.lock_continue_button)
        type(pin); click(R.id.lock_continue_button)
        type(pin); click(R.id.lock_continue_button)
    }

    @Test
    fun hostShowsNativeOnTheChooserAndBannersOnTheSteps() {
        // With the native flag on, the chooser's bottom container shows a native ad. On the
        // create-password step the same container shows a banner instead, and the action bar shows
        // that step's title.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("lock_screen_native_enabled" to true))
        val host = startLockScreen().get()
        val bottom = host.findViewById<LinearLayout>(R.id.lock_bottom_native_container)
        assertEquals(R.id.mainFragment, host.nav.currentDestination!!.id)
        assertEquals("native", (bottom.getChildAt(0) as TextView).text)
        assertEquals(View.VISIBLE, bottom.visibility)

        host.pick(R.string.lock_name_padlock)
        host.click(R.id.lock_continue_button)
        assertEquals(R.id.lock_create_pass_fragment, host.nav.currentDestination!!.id)
        assertEquals("banner", (bottom.getChildAt(0) as TextView).text)
        assertEquals(host.getString(R.string.lock_title_create_pass), host.supportActionBar!!.title)
    }

    @Test
    fun chooserListsLockersByLanguageAndLock() {
        val host = startLockScreen().get()
        val lockers = listOf(R.string.lock_name_cryptex, R.string.lock_name_safe_pin, R.string.lock_name_padlock)
        // With nothing saved, the chooser lists cryptex, safe pin and padlock, in that order, and
        // shows the description. Continue and preview stay disabled until a locker is picked.
        assertEquals(lockers.map { host.getString(it) }, host.lockerTitles())
        assertTrue(host.findViewById<View>(R.id.lock_desc).isShown)
        assertFalse(host.findViewById<View>(R.id.lock_continue_button).isEnabled)
        assertFalse(host.findViewById<View>(R.id.lock_preview_button).isEnabled)

        val saved = Locale.getDefault()
        try {
            // An Arabic default locale drops cryptex from the list. The finally block restores the
            // locale so that later tests are not affected.
            Locale.setDefault(Locale("ar"))
            assertEquals(lockers.drop(1).map { host.getString(it) }, startLockScreen().get().lockerTitles())
        } finally {
            Locale.setDefault(saved)
        }

        // Once a lock is saved, a "none" entry leads a list of 4, the description is hidden and
        // continue is already enabled.
        Locker.PADLOCK.savePass(app, "1234", "99")
        val locked = startLockScreen().get()
        assertEquals(host.getString(R.string.lock_name_none), locked.lockerTitles().first())
        assertEquals(4, locked.lockerTitles().size)
        assertFalse(locked.findViewById<View>(R.id.lock_desc).isShown)
        assertTrue(locked.findViewById<View>(R.id.lock_continue_button).isEnabled)
    }

    @Test
    fun continueShowsTheAdThenCreatePassword() {
        // holdInters keeps the ad's continuation pending, so the host stays on the chooser until
        // the test runs it.
        val ads = HostAds().apply { holdInters = true }
        val host = startLockScreen(ads).get()
        host.pick(R.string.lock_name_cryptex)
        host.click(R.id.lock_continue_button)
        assertEquals(listOf("m_lock_inters"), ads.inters)
        assertEquals(R.id.mainFragment, host.nav.currentDestination!!.id)

        ads.pending!!.run(); idle()
        assertEquals(R.id.lock_create_pass_fragment, host.nav.currentDestination!!.id)
        // The chosen locker reaches the create-password screen as a navigation argument.
        val args = CreatePassFragmentArgs.fromBundle(host.nav.currentBackStackEntry!!.arguments!!)
        assertEquals(Locker.CRYPTEX, args.locker)
    }

    @Test
    fun noneRemovesTheLockAndStopsTheService() {
        Locker.SAFE_PIN.savePass(app, "1234", "99")
        ShadowSettings.setCanDrawOverlays(true)
        // A saved lock, the overlay permission and a started service are the state that picking
        // "none" must undo.
        val service = Robolectric.buildService(LockerService::class.java).create().startCommand(0, 1).get()
        val host = startLockScreen().get()

        host.pick(R.string.lock_name_none)
        host.click(R.id.lock_continue_button)
        assertEquals(Locker.NONE, Locker.getSavedLocker(app))
        // Picking "none" saves NONE and makes the service stop itself. The list then drops "none"
        // and shows the description again.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(host.lockerTitles().contains(host.getString(R.string.lock_name_none)))
        assertTrue(host.findViewById<View>(R.id.lock_desc).isShown)
    }

    @Test
    fun previewShowsTheLockerUntilDone() {
        val host = startLockScreen().get()
        host.pick(R.string.lock_name_padlock)
        host.click(R.id.lock_preview_button)
        // Robolectric only records the started activity, so the test builds the preview from that
        // intent itself.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LockScreeen::class.java.name, intent.component!!.className)

        val preview = Robolectric.buildActivity(LockScreeen::class.java, intent).setup().get()
        assertEquals(preview.getString(R.string.lock_prompt_padlock),
            preview.findViewById<TextView>(R.id.lock_template_prompt).text.toString())
        assertTrue(preview.findViewById<View>(R.id.lock_wheel_up).isShown)
        preview.click(R.id.lock_template_done)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun createPasswordAndPinInOrderRefusingMismatches() {
        val host = startLockScreen().get()
        host.pick(R.string.lock_name_safe_pin)
        host.click(R.id.lock_continue_button)
        val next = host.findViewById<View>(R.id.lock_continue_button)

        // Continue stays disabled until something is typed.
        assertEquals(host.getString(R.string.lock_newpass_safe_pin), host.desc())
        assertFalse(next.isEnabled)
        host.type("1234"); host.click(R.id.lock_continue_button)
        assertEquals(host.getString(R.string.lock_newpass_safe_pin_re), host.desc())
        // A mismatched confirmation shows a toast and goes back to the first entry, not back to
        // the confirmation.
        host.type("1235"); host.click(R.id.lock_continue_button)
        assertEquals(host.getString(R.string.lock_passes_doesnt_match), ShadowToast.getTextOfLatestToast())
        assertEquals(host.getString(R.string.lock_newpass_safe_pin), host.desc())

        host.type("1234"); host.click(R.id.lock_continue_button)
        host.type("1234"); host.click(R.id.lock_continue_button)
        assertEquals(host.getString(R.string.lock_newpass_pin), host.desc())
        host.type("99"); host.click(R.id.lock_continue_button)
        assertEquals(host.getString(R.string.lock_newpass_pin_re), host.desc())
        // The pin steps follow the same rule, with their own prompts and toast.
        host.type("98"); host.click(R.id.lock_continue_button)
        assertEquals(host.getString(R.string.lock_pins_doesnt_match), ShadowToast.getTextOfLatestToast())
        assertEquals(host.getString(R.string.lock_newpass_pin), host.desc())

        host.type("99"); host.click(R.id.lock_continue_button)
        host.type("99"); host.click(R.id.lock_continue_button)
        // Matching pins lead to the permissions screen with the locker, password and pin as
        // arguments. Nothing is saved yet, so the saved locker is still NONE.
        assertEquals(R.id.lock_permission_fragment, host.nav.currentDestination!!.id)
        assertEquals(PermissionsFragmentArgs(Locker.SAFE_PIN, "1234", "99"),
            PermissionsFragmentArgs.fromBundle(host.nav.currentBackStackEntry!!.arguments!!))
        assertEquals(Locker.NONE, Locker.getSavedLocker(app))
    }

    @Test
    fun permissionsOpenTheirScreensAndMoveOnWhenAllGranted() {
        // The overlay is denied, the keyguard is secure and phone state is not granted: the three
        // conditions the test later reverses so that the screen moves on.
        ShadowSettings.setCanDrawOverlays(false)
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setIsKeyguardSecure(true)
        val controller = startLockScreen()
        val host = controller.get()
        host.createSafePin("1234", "99")
        // Done stays disabled while any of the three is missing.
        assertFalse(host.findViewById<View>(R.id.lock_done_button).isEnabled)

        host.click(R.id.lock_overlay_permission)
        val overlay = shadowOf(host).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${app.packageName}", overlay.dataString)

        host.click(R.id.lock_lock_permission)
        // The lock button opens the security settings screen, and only that one activity is
        // started.
        assertEquals("com.android.settings.Settings\$SecuritySettingsActivity",
            shadowOf(host).nextStartedActivity.component?.className)
        assertNull(shadowOf(host).nextStartedActivity)

        host.click(R.id.lock_phone_permission)
        assertTrue(shadowOf(host).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))

        ShadowSettings.setCanDrawOverlays(true)
        keyguard.setIsKeyguardSecure(false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Pausing and resuming makes the screen check the permissions again; with all three in
        // place it moves to the done screen. No log line may contain the password or the pin.
        controller.pause().resume(); idle()
        assertEquals(R.id.lock_done_fragment, host.nav.currentDestination!!.id)
        assertTrue(ShadowLog.getLogs().none { "1234" in it.msg || "pin:99" in it.msg })
    }

    @Test
    fun doneSavesTheLockStartsTheServiceAndReturnsToTheChooser() {
        ShadowSettings.setCanDrawOverlays(true)
        // With both permissions granted before the flow, the last pin confirmation lands straight
        // on the done screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val host = startLockScreen().get()
        host.createSafePin("1234", "99")

        assertEquals(R.id.lock_done_fragment, host.nav.currentDestination!!.id)
        // By the time the done screen shows, the lock is saved with pin 99 and LockerService has
        // been started.
        assertEquals(Locker.SAFE_PIN, Locker.getSavedLocker(app))
        assertTrue(Locker.SAFE_PIN.isPasswordCorrect(app, "99"))
        val started: Intent = shadowOf(app).nextStartedService
        assertEquals(LockerService::class.java.name, started.component!!.className)

        // Done returns to the chooser, which now starts with the "none" entry.
        host.click(R.id.lock_done_button)
        assertEquals(R.id.mainFragment, host.nav.currentDestination!!.id)
        assertEquals(host.getString(R.string.lock_name_none), host.lockerTitles().first())
    }
}
