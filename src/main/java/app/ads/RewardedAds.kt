/*
 * Holds the current rewarded ad and reports through a callback whether the user earned the reward.
 */
package app.ads

import adbuilder.RewardedRequest
import adlisteners.RewardListener
import adutil.logDebug
import adutil.logError
import android.annotation.SuppressLint
import android.app.Activity
import ads.interstitial.BaseInterstitial

object RewardedAds {
@SuppressLint("StaticFieldLeak")
private var rewardedAd: BaseInterstitial? = null

/**
 * Each call replaces the held ad with a newly built one instead of reusing an existing instance.
 */
public fun loadRewardedAd(activity: Activity, enableKey: String = "enable_rewarded") {
    rewardedAd = RewardedRequest.Builder(activity)
        .setKeys(enableKey, "applovin_rewarded_id")
        .setTag("main_rewarded_inters")
        .setRevenueListener(RevenueTracker.getRevenueListener(activity))
        .build()
}

public fun clearRewardedAd() {
    rewardedAd = null
}

public fun showRewardedAd(rewarded: (Boolean) -> Unit) {
    val ad = rewardedAd
    ad?.setListener(object : RewardListener {
        override fun onRewarded(isRewarded: Boolean) {
            logDebug("onRewarded() isRewarded : $isRewarded", javaClass.simpleName)
            rewarded(isRewarded)
        }
    })
    // With no ad held, nothing is shown and only an error is logged, so the rewarded callback is
    // never invoked.
    ad?.showAd() ?: logError("showRewardedAd() rewardedAd is empty")
}
}
