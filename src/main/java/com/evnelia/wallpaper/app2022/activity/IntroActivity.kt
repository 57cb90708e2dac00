package com.evnelia.wallpaper.app2022.activity

import android.app.Activity
import app.ads.InterstitialAds
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.InterstitialAd
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.ui.onboarding.OnboardingActivity
import com.ixtano.PremiumHelper
import intro.BaseIntroActivity

class IntroActivity : BaseIntroActivity() {

    override fun initMediation() {
        ZalteTorApplovinConfig.initAdmost(this, "admost_app_id")
    }

    override fun initAds(runnable: Runnable) {
        // The continuation is handed to the ad initializer instead of being run here.
        ZalteTorApplovinConfig.initialize(this, runnable)
    }

    override fun createAppOpenInters(): InterstitialAd {
        return InterstitialAds.buildAppOpenInters(this)
    }

    override fun checkPremium() {
        // The premium flag controls ads for this activity: premium turns them off, and a later
        // false turns them back on.
        PremiumHelper.fetchPremiumStatus { isPremiumUser -> onPremiumChanged(isPremiumUser) }
    }

    private fun onPremiumChanged(isPremiumUser: Boolean) {
        PrefHelper.getInstance(this).setAdsEnabled(!isPremiumUser)
    }

    /**
     * Empty override, so Back does nothing on this screen.
     */
    override fun onBackPressed() {}

    override fun introConfig(): BaseIntroActivity.IntroConfig {
        return BaseIntroActivity.IntroConfig(
            logoID = R.string.introLogoText,
            bubbleColor = 2131231275,
            bubbleBgColor = 2131230889,
            textColor = R.color.introAccent,
            progressColor = R.color.introAccent
        )
    }

    /**
     * Screen opened once the intro is over.
     */
    override fun nextActivityClass(): Class<out Activity> = OnboardingActivity::class.java
}
