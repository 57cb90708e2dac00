package com.evnelia.wallpaper.app2022

import app.ads.InterstitialAds
import com.evnelia.wallpaper.app2022.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The menu interstitial shows on every "inters_freq"-th call (3 by default); other calls go on at once. */
@RunWith(RobolectricTestRunner::class)
class InterstitialFrequencyTest {

    @Test
    fun everyThirdMenuTapShowsTheAd() {
        InterstitialAds.clearInters()
        // The process-wide time of the last interstitial may come from an earlier test's clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        var opened = 0
        repeat(3) { InterstitialAds.showMenuInters { opened++ } }
        assertEquals(2, opened)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(3, opened)
    }
}
