/*
 * Checks that the defaults registered at app start read back through PrefHelper with their types.
 * A key with no default reads as false. Overriding subscription_enabled to false turns the premium
 * page off.
 */
package com.evnelia.wallpaper.app2022

import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.PrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** RingtoneApp registers the defaults at start; PrefHelper reads them back by type. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {

    @Test
    fun defaultsAreReadBackByType() {
        val prefs = PrefHelper.getInstance(RuntimeEnvironment.getApplication())
        // An Int, a String and Booleans each come back through the getter for their type.
        assertEquals(3, prefs.getInt("inters_freq"))
        assertEquals("onboarding", prefs.getString("static_notif_show_case"))
        assertTrue(prefs.getBoolean("show_dialog_module_info"))
        assertFalse(prefs.getBoolean("lock_screen_native_enabled"))
        // A key without a default reads as false, so the reward dialog stays off.
        assertFalse(RemoteConfigUtils.isRewardedEnabled(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun premiumPageNeedsBothFlags() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(RemoteConfigUtils.isPremiumPageEnabled(app))
        // Only subscription_enabled changes; every other default stays, and that is enough to turn
        // the page off.
        com.github.lanvotor.helper.ZalteTorConfigApp(app)
            .setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("subscription_enabled" to false))
        assertFalse(RemoteConfigUtils.isPremiumPageEnabled(app))
    }
}
