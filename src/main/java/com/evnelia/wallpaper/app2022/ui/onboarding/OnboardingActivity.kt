/*
 * Gives the base onboarding activity the pieces it needs: three pages that share one pager,
 * MainActivity as the screen to open afterwards, and an onboarding interstitial built for this
 * activity.
 */
package com.evnelia.wallpaper.app2022.ui.onboarding

import android.app.Activity
import app.ads.InterstitialAds
import androidx.fragment.app.Fragment
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.onboarding.BaseOnboardingActivity
import com.evnelia.wallpaper.app2022.activity.MainActivity

class OnboardingActivity : BaseOnboardingActivity() {

    override fun createFragments(): List<Fragment> {
        // Three pages with indices 0 to 2, each given the same pager.
        return listOf(
            OnboardingFragment.newInstance(0, pager),
            OnboardingFragment.newInstance(1, pager),
            OnboardingFragment.newInstance(2, pager),
        )
    }

    override fun nextActivityClass(): Class<out Activity> = MainActivity::class.java

    override fun createInterstitial(): ZalteTorInters {
        return InterstitialAds.buildOnboardingInters(this)
    }

}
