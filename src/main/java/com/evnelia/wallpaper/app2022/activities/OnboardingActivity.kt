/*
 * Onboarding flow built on BaseOnboardingActivity. It supplies three OnboardingFragment pages with
 * indices 0 to 2, each bound to the base class's pager, and names MainActivity as the screen that
 * comes next. The back button is enabled and the interstitial comes from InterstitialAds. onCreate
 * switches the window to edge-to-edge drawing and preloads the ad placements used later in the
 * app.
 */
package com.evnelia.wallpaper.app2022.activities

import app.ads.InterstitialAds
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.onboarding.BaseOnboardingActivity
import com.evnelia.wallpaper.app2022.ui.onboarding.OnboardingFragment
import com.evnelia.wallpaper.app2022.utils.enableEdgeToEdge
import com.evnelia.wallpaper.app2022.utils.setLayoutNoLimits
import placements.preloadPlacements

class OnboardingActivity: BaseOnboardingActivity() {
    override fun createFragments(): List<Fragment> {
        // Each page gets its index and the base pager at creation time, so the page count is fixed
        // at three here.
        return listOf(
            OnboardingFragment.newInstance(0, pager),
            OnboardingFragment.newInstance(1, pager),
            OnboardingFragment.newInstance(2, pager)
        )
    }

    override fun nextActivityClass(): Class<out Activity> {
        return MainActivity::class.java
    }

    override val isBackButtonEnabled: Boolean
        get() = true

    override fun createInterstitial(): ZalteTorInters {
        return InterstitialAds.buildOnboardingInters(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both window changes are applied after super.onCreate, once the base activity has set up
        // its window.
        setLayoutNoLimits()
        window.enableEdgeToEdge()
        // Placements are preloaded here, ahead of MainActivity's app-open placement.
        preloadPlacements()
    }

}
