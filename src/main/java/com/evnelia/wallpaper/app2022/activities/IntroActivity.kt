/*
 * Intro screen on top of BaseIntroActivity, which drives the overrides here. They supply mediation
 * and ad SDK setup, with a runnable to run when ads finish initializing, a premium-status check,
 * visual settings, the app-open interstitial and OnboardingActivity as the next screen. onCreate
 * marks all three module-info prompts as pending and clears every cached ad holder. A launch
 * through this screen therefore starts with no ads left from an earlier session, and MainActivity
 * may offer the module-info dialog again.
 */
package com.evnelia.wallpaper.app2022.activities

import app.ads.BannerAdHolder
import app.ads.ExitNativeAds
import app.ads.InterstitialAds
import app.ads.RevenueTracker
import app.ads.RewardedAds
import android.app.Activity
import android.os.Bundle
import appres.Colors
import appres.Drawables
import appres.Strings
import com.ixtano.PremiumHelper
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.InterstitialAd
import intro.BaseIntroActivity
import modulestate.ModuleInfoFlags

class IntroActivity : BaseIntroActivity() {

    override fun initMediation() {
        ZalteTorApplovinConfig.initAdmost(this, "admost_app_id")
    }

    override fun initAds(runnable: Runnable) {
        ZalteTorApplovinConfig.initialize(this, runnable)
    }

    override fun checkPremium() {
        // A null status leaves the stored ads flag untouched; true turns ads off and false turns
        // them on.
        PremiumHelper.fetchPremiumStatus { isUserAllowed ->
            if (isUserAllowed != null) {
                PrefHelper.getInstance(this).setAdsActive(!isUserAllowed)
            }
        }
    }

    override fun introConfig(): BaseIntroActivity.IntroConfig {
        return BaseIntroActivity.IntroConfig(
            logoID = Strings.introLogoText,
            bubbleDrawable = Drawables.introBubble,
            bubbleBgDrawable = Drawables.introBubbleBackground,
            textColor = Colors.introAccent,
            progressColor = Colors.introAccent
        )
    }

    override fun nextActivityClass(): Class<out Activity> {
        return OnboardingActivity::class.java
    }

    override fun createAppOpenInters(): InterstitialAd {
        return InterstitialAds.buildAppOpenInters(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MainActivity clears these flags one at a time: the start flag when the dialog is shown,
        // the module flag after a module opens from it, and the close flag when it is dismissed.
        ModuleInfoFlags.setStartPromptPending(true)
        ModuleInfoFlags.setModulePromptPending(true)
        ModuleInfoFlags.setClosePromptPending(true)
        // Each static holder is emptied here; MainActivity.initAds loads fresh interstitial,
        // exit-native, banner and rewarded ads.
        RevenueTracker.clearRevenueListener()
        InterstitialAds.clearInters()
        ExitNativeAds.clearExitNative()
        BannerAdHolder.clearBanner()
        RewardedAds.clearRewardedAd()
    }
}
