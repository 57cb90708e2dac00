package app.ads

import adbuilder.AppOpenRequest
import adbuilder.IntersRequest
import android.annotation.SuppressLint
import android.app.Activity
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.inters.InterstitialAd
import com.evnelia.wallpaper.app2022.utils.isFirstSession

/**
 * Shared across activities. The enableKey and tag passed to getInters only apply to the build that
 * fills it, and later calls return it unchanged.
 */
object InterstitialAds {
@SuppressLint("StaticFieldLeak")
private var interstitial: ZalteTorInters? = null

/**
 * Builds the app open interstitial.
 *
 * The first session uses applovin_inters_id with the zaltetor_intro_inters tag,
 * later sessions use applovin_app_open_inters_id with the app_open tag.
 *
 * @return The built InterstitialAd.
 */
public fun buildAppOpenInters(activity: Activity): InterstitialAd {
    val (adUnitKey, tag) = if (isFirstSession(activity)) {
        "applovin_inters_id" to "zaltetor_intro_inters"
    } else {
        "applovin_app_open_inters_id" to "app_open"
    }

    // Built fresh on every call and never stored in the shared interstitial.
    return AppOpenRequest.Builder(activity)
        .setKeys("enable_app_open", adUnitKey)
        .setTag(tag)
        .setRevenueListener(RevenueTracker.getRevenueListener(activity))
        .build()
}

/**
 * Returns the shared interstitial, building it on first use.
 */
public fun getInters(
    activity: Activity,
    enableKey: String = "enable_inters",
    tag: String = "main_inters"
): ZalteTorInters = interstitial ?: IntersRequest.Builder(activity)
    .setKeys(enableKey, "applovin_inters_id")
    .setTag(tag)
    .setRevenueListener(RevenueTracker.getRevenueListener(activity))
    .build()
    .also { interstitial = it }

/**
 * Never cached, so each call returns a separate instance from the one getInters shares.
 */
public fun buildOnboardingInters(activity: Activity): ZalteTorInters = IntersRequest.Builder(activity)
    .setKeys("onboarding_inters_enabled", "applovin_inters_id")
    .setTag("onboarding_inters")
    .setRevenueListener(RevenueTracker.getRevenueListener(activity))
    .build()

/**
 * Builds and loads the shared interstitial if there is none yet.
 */
public fun loadInters(activity: Activity) {
    getInters(activity)
}

/**
 * The next getInters call builds a new instance with that caller's key and tag.
 */
public fun clearInters() {
    interstitial = null
}

public fun showInters(callback: Runnable? = null, tag: String? = null, force: Boolean = false) {
    // When no interstitial has been built, the callback runs immediately so the caller's flow
    // still continues.
    if (force) interstitial?.showForced(callback, tag) ?: callback?.run()
    else interstitial?.showWithFrequency("inters_freq", callback, tag) ?: callback?.run()
}

/**
 * The interstitial before a drawer item opens, shown on every n-th call ("inters_freq").
 */
public fun showMenuInters(callback: Runnable) {
    showInters(callback, "menu_inters")
}
}
