package com.evnelia.wallpaper.app2022

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.wallpaper.app2022.activities.IntroActivity
import com.evnelia.wallpaper.app2022.activities.MainActivity
import com.evnelia.wallpaper.app2022.activities.OnboardingActivity
import com.evnelia.wallpaper.app2022.utils.RemoteConfigUtils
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

    @Test
    fun introThenOnboardingThenHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RingtoneApp)

        Robolectric.buildActivity(IntroActivity::class.java).setup()
        idle()
        val toOnboarding = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup()
        idle()
        repeat(3) {
            onboarding.get().findViewById<View>(R.id.tv_heading).performClick()
            idle()
        }
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
        assertEquals(3, main.findViewById<RecyclerView>(R.id.item_list).adapter!!.itemCount)
    }

    @Test
    fun premiumUserSkipsOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        PrefHelper.getInstance(app).setAdsActive(false)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(onboarding.get().isFinishing)
    }

    @Test
    fun disabledOnboardingIsSkipped() {
        val app = RuntimeEnvironment.getApplication()
        ZalteTorConfigApp(app).setRemoteDefaults(RemoteConfigUtils.defaultConfigs + ("onboarding_enabled" to false))
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(onboarding.get().isFinishing)
    }
}
