package com.evnelia.wallpaper.app2022.activity

import android.app.Activity
import com.github.zaltetor.admost.helper.ZaltetorAdmostConfig
import com.github.lanvotor.helper.AdHelper
import com.github.lanvotor.inters.InterstitialConfig
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.RingtoneApp
import com.evnelia.wallpaper.app2022.ui.onboarding.OnboardingActivity
import events.EventBus
import adconfig.AdConfigBuilder
import intro.IntroBase

class IntroActivity : IntroBase() {

    override fun showAdsThen(runnable: Runnable) {
        // The continuation is handed to the ad initializer instead of being run here.
        ZaltetorAdmostConfig.initialize(this, "admost_app_id", runnable)
    }

    override fun createIntroAdConfig(): InterstitialConfig {
        return AdConfigBuilder.Builder(this)
            .withRemoteKeys("open_ad_enabled", "admost_app_id", "open_ad_id")
            .withContext(RingtoneApp.appContext())
            .withPlacement("zaltetor_intro_inters")
            .build()
    }

    override fun observePremium() {
        // The premium flag controls ads for this activity: premium turns them off, and a later
        // false turns them back on.
        EventBus.observe("premium") { isPremiumUser -> onPremiumChanged(isPremiumUser) }
    }

    private fun onPremiumChanged(isPremiumUser: Boolean) {
        AdHelper.forActivity(this).setAdsEnabled(!isPremiumUser)
    }

    /**
     * Empty override, so Back does nothing on this screen.
     */
    override fun onBackPressed() {}

    override fun createSplashConfig(): IntroBase.SplashConfig {
        return IntroBase.SplashConfig(
            textRes = R.string.splash_text,
            logoRes = 2131231275,
            brandLogoRes = 2131230889,
            textColorRes = R.color.white,
            progressColorRes = R.color.white
        )
    }

    override val nextActivityClass: Class<out Activity>
        /**
         * Screen opened once the intro is over.
         */
        protected get() = OnboardingActivity::class.java
}
