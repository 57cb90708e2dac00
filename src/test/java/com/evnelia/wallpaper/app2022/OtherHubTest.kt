/*
 * Tests the second hub, whose MainActivity sits under activity/ and is reached from IntroActivity
 * through OnboardingActivity via the startHubChain helper. Purchases.paidForTest decides whether a
 * purchase or restore succeeds. The asserted state is the nav destination: premiumFragment for the
 * subscription gate, mainFragment for home. The hook is static and persists between tests, so each
 * test that depends on it sets it first.
 */
package com.evnelia.wallpaper.app2022

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cybetia.ExitDialog
import com.evnelia.wallpaper.app2022.activity.IntroActivity
import com.evnelia.wallpaper.app2022.activity.MainActivity
import com.evnelia.wallpaper.app2022.ui.onboarding.OnboardingActivity
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.helper.ZalteTorConfigApp
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testsupport.startHubChain
import java.util.concurrent.TimeUnit

/** The other hub version (activity/, ui/onboarding, ui/premium), started by name. */
@RunWith(RobolectricTestRunner::class)
class OtherHubTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock 10 seconds and runs the tasks due in that time.
     */
    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    private fun destination(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination!!.id

    /**
     * After the intro and onboarding chain, the main screen opens on the premium gate.
     */
    @Test
    fun introThenOnboardingThenItsMainWithTheAppOpenGate() {
        val main = startHubChain(IntroActivity::class.java, OnboardingActivity::class.java, MainActivity::class.java)
        assertEquals(R.id.premiumFragment, destination(main))
    }

    /**
     * The gate shows once at start; closing it goes home, and a recreated activity keeps home
     * instead of showing the gate again.
     */
    @Test
    fun aRecreatedMainKeepsItsScreenWithoutTheAppOpenGateAgain() {
        Purchases.paidForTest = false
        // Plain defaults, so the gate's placement comes from RemoteConfigUtils.defaultConfigs.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(R.id.premiumFragment, destination(controller.get()))
        controller.get().findViewById<View>(R.id.image_close).performClick()
        idle()
        assertEquals(R.id.mainFragment, destination(controller.get()))

        controller.recreate()
        idle()
        assertEquals(R.id.mainFragment, destination(controller.get()))
    }

    /**
     * Paid only after the chain, so the gate shows unpaid and the continue tap is the purchase. A
     * later intro start must keep the premium flag.
     */
    @Test
    fun aPaidRevenueCatUserKeepsAdsOffAfterANewStart() {
        Purchases.paidForTest = false
        val main = startHubChain(IntroActivity::class.java, OnboardingActivity::class.java, MainActivity::class.java)
        Purchases.paidForTest = true
        try {
            main.findViewById<View>(R.id.tv_continue).performClick()
            idle()
            assertTrue(PrefHelper.getInstance(app).isPremium())

            Robolectric.buildActivity(IntroActivity::class.java).setup()
            idle()
            assertTrue(PrefHelper.getInstance(app).isPremium())
        } finally {
            // Reset in finally, so a failed assertion cannot leave later tests paid.
            Purchases.paidForTest = false
        }
    }

    /**
     * With show_subs_screen set to exit, the app opens on home and back shows the gate with two
     * packages. Unpaid continue and restore keep the gate and leave the user non-premium; close
     * goes home and raises ExitDialog.
     */
    @Test
    fun exitGateOffersPackagesFailsUnpaidAndCloseRunsTheExitDialog() {
        Purchases.paidForTest = false
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("show_subs_screen" to "exit"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.mainFragment, destination(main))

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.premiumFragment, destination(main))
        val packages = main.findViewById<RecyclerView>(R.id.rv_premium)
        assertEquals(2, packages.adapter!!.itemCount)

        main.findViewById<View>(R.id.tv_continue).performClick()
        idle()
        main.findViewById<View>(R.id.text_restore).performClick()
        idle()
        assertEquals(R.id.premiumFragment, destination(main))
        assertFalse(PrefHelper.getInstance(app).isPremium())

        main.findViewById<View>(R.id.image_close).performClick()
        idle()
        assertEquals(R.id.mainFragment, destination(main))
        assertNotNull(main.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().firstOrNull())
    }
}
