package adbuilder

import adlisteners.RewardListener
import ads.interstitial.BaseInterstitial
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.github.lanvotor.inters.ZalteTorInters

/**
 * Builds a rewarded ad and requests it.
 */
object RewardedRequest {
    class Builder(activity: Activity) : AdRequest<Builder>(activity) {
        fun build(): BaseInterstitial =
            RewardedAd(ZalteTorInters.Params(activity, enableKey, idKey, tag, revenueListener))
                .also { it.load() }
    }

    /**
     * A rewarded ad (AppLovin MAX rewarded): shown like an interstitial; the [RewardListener]
     * learns whether the user earned the reward.
     */
    class RewardedAd(params: ZalteTorInters.Params) : BaseInterstitial(params, false) {
        private val activity = params.activity
        private var maxAd: MaxRewardedAd? = null
        private var rewardListener: RewardListener? = null
        private var rewarded = false
        private var reported = true

        override fun setListener(rewardListener: RewardListener?) {
            this.rewardListener = rewardListener
        }

        /**
         * Shows the ad; the reward listener hears once whether the user earned the reward: when
         * the ad is closed, or at once (not rewarded) when no ad could be shown.
         */
        override fun showAd() {
            rewarded = false
            reported = false
            showForced(Runnable { report() }, tag)
        }

        private fun report() {
            if (reported) return
            reported = true
            rewardListener?.onRewarded(rewarded)
        }

        override fun requestAd() {
            val ad = maxAd ?: MaxRewardedAd.getInstance(adUnitId(), activity).also { maxAd = it }
            ad.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) = loadSucceeded()
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
                    failLoad("${error.code} ${error.message}", false)
                override fun onAdDisplayed(ad: MaxAd) = adDisplayed()
                override fun onAdClicked(ad: MaxAd) {}
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    rewarded = true
                }
                override fun onAdHidden(ad: MaxAd) = finishShow()
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = finishShow()
            })
            ad.setRevenueListener { impression -> reportRevenue(impression) }
            ad.loadAd()
        }

        override fun displayAd(activity: Activity, tag: String?) {
            val ad = maxAd
            if (ad == null) {
                finishShow()
                return
            }
            ad.showAd(tag)
        }

        private fun finishShow() = adClosed()
    }
}
