/*
 * Fills in the hooks BaseIntroActivity leaves open. It sets up ad mediation and the ad SDK, builds
 * the app-open interstitial, checks premium status, supplies the intro's logo, drawables and
 * colours, and names the activity to open afterwards. The premium check reads the user's customer
 * info from RevenueCat and writes the result into PrefHelper as an ads-enabled flag.
 */
package com.evnelia.wallpaper.app2022.activity

import android.app.Activity
import app.ads.InterstitialAds
import com.github.zaltetor.applovin.helper.ZalteTorApplovinConfig
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.InterstitialAd
import com.evnelia.wallpaper.app2022.R
import com.evnelia.wallpaper.app2022.ui.onboarding.OnboardingActivity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import intro.BaseIntroActivity

class IntroActivity : BaseIntroActivity() {

    override fun initMediation() {
        ZalteTorApplovinConfig.initAdmost(this, "admost_app_id")
    }

    /**
     * The runnable is handed straight to ZalteTorApplovinConfig.initialize, and that call decides
     * when it runs.
     */
    override fun initAds(runnable: Runnable) {
        ZalteTorApplovinConfig.initialize(this, runnable)
    }

    override fun createAppOpenInters(): InterstitialAd {
        return InterstitialAds.buildAppOpenInters(this)
    }

    override fun checkPremium() {
        // RevenueCat's "premium" entitlement controls ads: active turns them off, inactive turns
        // them back on. A failed fetch leaves the stored flag as it is.
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // A missing "premium" key gives null, and comparing null with true gives false, so
                // such users count as non-premium.
                onPremiumChanged(customerInfo.entitlements["premium"]?.isActive == true)
            }

            override fun onError(error: PurchasesError) {}
        })
    }

    private fun onPremiumChanged(isPremiumUser: Boolean) {
        PrefHelper.getInstance(this).setAdsEnabled(!isPremiumUser)
    }

    /**
     * The body is empty, so the back key does nothing while the intro is showing.
     */
    override fun onBackPressed() {}

    override fun introConfig(): BaseIntroActivity.IntroConfig {
        return BaseIntroActivity.IntroConfig(
            logoID = R.string.introLogoText,
            bubbleDrawable = 2131231275,
            bubbleBgDrawable = 2131230889,
            textColor = R.color.introAccent,
            progressColor = R.color.introAccent
        )
    }

    override fun nextActivityClass(): Class<out Activity> = OnboardingActivity::class.java
}
