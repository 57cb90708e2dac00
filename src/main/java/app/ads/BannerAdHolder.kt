/*
 * Builds one preloaded banner ad on first request and gives that same instance to every caller
 * until it is cleared.
 */
package app.ads

import adbuilder.BannerRequest
import android.annotation.SuppressLint
import android.app.Activity
import banner.IntroAdConfig

object BannerAdHolder {
/**
 * Shared banner ad instance, reused across activities.
 */
@SuppressLint("StaticFieldLeak")
@Volatile
private var banner: IntroAdConfig? = null

/**
 * The volatile field is read without the lock and checked again inside it, so concurrent first
 * calls build only one banner.
 */
fun getBanner(activity: Activity): IntroAdConfig = banner ?: synchronized(this) {
    banner ?: BannerRequest.Builder(activity)
        .setKeys("enable_banner", "applovin_banner_id")
        .setTag("main_banner")
        .setPreload(true)
        .setRevenueListener(RevenueTracker.getRevenueListener(activity))
        .build()
        .also { banner = it }
}

fun clearBanner() {
    banner = null
}
}
