package ads

import android.app.Activity
import app.ads.InterstitialAds
import consent.ConsentManager

/**
 * The settings screen's entry to the ads: consent and the interstitial.
 */
object AdsManager {
    /** [onVisible] learns whether ad consent applies to this user, i.e. whether to offer it. */
    @JvmStatic
    fun observeConsent(activity: Activity, onVisible: (Boolean) -> Unit) {
        onVisible(ConsentManager.isConsentRequired(activity))
    }

    /** Shows the shared interstitial ([force] ignores the frequency), then runs [callback]. */
    @JvmStatic
    fun showInterstitial(activity: Activity, force: Boolean, callback: Runnable?) {
        InterstitialAds.showInters(callback, null, force)
    }
}
