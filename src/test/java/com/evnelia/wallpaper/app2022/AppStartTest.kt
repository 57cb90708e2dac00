/*
 * Robolectric tests for the hub's start flow and its usage-time event. One test runs the intro,
 * onboarding and main activities through startHubChain, then checks that navigation rests on
 * mainFragment and the main list has three items. Two tests check that OnboardingActivity starts
 * MainActivity and finishes itself, once when ads are switched off and once when the
 * onboarding_enabled remote default is false. One test drives AverageTimeEventManager with an
 * interval of 1.
 */
package com.evnelia.wallpaper.app2022

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.activities.IntroActivity
import com.evnelia.wallpaper.app2022.activities.MainActivity
import com.evnelia.wallpaper.app2022.activities.OnboardingActivity
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
import com.github.lanvotor.event.AverageTimeEventManager
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.helper.ZalteTorConfigApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.startHubChain
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Runs up to ten seconds of main-looper time so posted starts and navigation complete.
     */
    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    @Test
    fun introThenOnboardingThenHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RingtoneApp)

        val main = startHubChain(IntroActivity::class.java, OnboardingActivity::class.java, MainActivity::class.java)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        assertEquals(3, main.findViewById<RecyclerView>(R.id.item_list).adapter!!.itemCount)
    }

    @Test
    fun theUsageTimeEventFiresOncePerCountdownAndCountsAgainAfterOne() {
        val app = RuntimeEnvironment.getApplication()
        // The event name becomes "average_time", and the interval is 1 in whatever unit the
        // manager uses.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs +
            ("average_user_time_event" to "average_time") + ("average_user_time_interval" to 1L))
        val events = mutableListOf<String>()
        val manager = AverageTimeEventManager.getInstance(app)
        manager.setListener(object : AverageTimeEventManager.TimeListener {
            override fun onEvent(eventName: String, value: Double) { events += eventName }
        })
        manager.startTimer()
        // A second start while the timer runs must not add a second event: five seconds of idling
        // yield exactly one.
        manager.startTimer()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        manager.stopTimer()
        assertEquals(listOf("average_time"), events)

        // Elapsed time past the interval: the countdown is over as it starts, and a later start counts again.
        manager.startTimer(5_000L)
        assertEquals(2, events.size)
        // A fresh start after that counts again and brings the total to three.
        manager.startTimer()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        manager.stopTimer()
        assertEquals(3, events.size)
    }

    @Test
    fun premiumUserSkipsOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        // Switching ads off makes the user premium for the onboarding check.
        PrefHelper.getInstance(app).setAdsActive(false)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The onboarding screen finishes itself after handing off to MainActivity.
        assertTrue(onboarding.get().isFinishing)
    }

    @Test
    fun disabledOnboardingIsSkipped() {
        val app = RuntimeEnvironment.getApplication()
        // With onboarding disabled by remote default, the same hand-off happens without premium.
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("onboarding_enabled" to false))
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(onboarding.get().isFinishing)
    }
}
