/*
 * Builds the ad configuration objects for the ringtone, radio, edge lighting, wallpaper and
 * ZalviTra modules, each with its own interstitial and banner keys, which match entries in
 * RemoteConfigUtils.defaultConfigs. The wallpaper and ZalviTra configs also carry a popup callback
 * that gates content behind a rewarded ad. When rewarded ads are enabled and the user is not
 * premium, it shows DialogReward and reports the outcome through onResult. Otherwise it reports
 * true at once.
 */
package com.evnelia.wallpaper.app2022.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdCallback
import app.ads.RewardedAds
import app.analytics.logEvent
import app.logging.DebugLog
import androidx.core.util.Consumer
import com.zalvitra.ZalviTraConfigure
import com.edgelighting.EdgeConfigure
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.calteto.RadioConfigure
import com.evnelia.HomeAdType
import com.evnelia.RingtoneConfigure
import com.evnelia.wallpaper.app2022.ads.DialogReward
import com.prisanex.WpAdConfiguration

object ModuleCallbackUtils {

    fun createRingtoneConfig(callback: ConfigurationWithAds.Callback) = RingtoneConfigure(
        callback = callback,
        keyConfigs = KeyConfigs(
            intersEnableKey = "ringtone_inters_enabled",
            topEnableKey = "",
            bottomEnableKey = "ringtone_banner_enabled"
        ),
        null,
        null,
        null
    ).apply {
        // These two settings are applied after construction, on the object the constructor
        // returned.
        homeAdType = HomeAdType.BANNER
        darkModeEnabled = false
    }

    fun createRadioConfig(callback: ConfigurationWithAds.Callback) = RadioConfigure(
        callback = callback,
        keyConfigs = KeyConfigs(
            intersEnableKey = "radio_inters_enabled",
            topEnableKey = "",
            bottomEnableKey = "radio_banner_enabled"
        )
    )

    /**
     * sessionCallback may be null and is passed through as given, unlike the wallpaper config,
     * which always supplies its own callback.
     */
    fun createEdgeConfig(
        callback: ConfigurationWithAds.Callback,
        sessionCallback: ConfigurationWithAds.CallbackForOnResume?
    ) = EdgeConfigure(
        callback = callback,
        keyConfigs = KeyConfigs(
            intersEnableKey = "edge_inters_enabled",
            topEnableKey = "",
            bottomEnableKey = "edge_banner_enabled"
        ),
        callbackForOnResume = sessionCallback
    )

    fun createWallpaperConfig(
        context: Context,
        callback: ConfigurationWithAds.Callback
    ) = WpAdConfiguration(
        callback = callback,
        keyConfigs = KeyConfigs(
            intersEnableKey = "wpadconf_inters_enabled",
            topEnableKey = "",
            bottomEnableKey = "wpadconf_banner_enabled"
        ),
        callbackForOnResume = object : ConfigurationWithAds.CallbackForOnResume {
            // Ignores resume changes; the wallpaper module gets a non-null callback that does
            // nothing.
            override fun setResume(isResume: Boolean) {}
        },
        callbackForPopup = object : ConfigurationWithAds.CallbackForPopup {
            override fun showPopup(activity: Activity, onResult: Consumer<Boolean>?) {
                // Both checks must pass; e.g. a premium user, or rewarded ads switched off, gets
                // onResult true with no dialog and no ad.
                if (RemoteConfigUtils.isRewardedEnabled(context) && RemoteConfigUtils.shouldShowAds(context)) {
                    val listener = object : AdCallback {
                        // onClose follows every close, so it reports false only when neither
                        // onLoaded nor onFailed came first.
                        var answered = false

                        override fun onLoaded() {
                            answered = true
                            // Once loaded, the ad is shown at once, and the reward flag it
                            // returns, not the load itself, becomes the result.
                            RewardedAds.showRewardedAd { isRewarded ->
                                DebugLog.log("startWallpaper() rewarded is $isRewarded", javaClass.simpleName)
                                onResult?.accept(isRewarded)
                            }
                        }

                        override fun onFailed() {
                            // Example: the ad fails, so false is sent here and the later onClose
                            // sees answered true and sends nothing more.
                            answered = true
                            logEvent(activity, "rewarded_ad")
                            onResult?.accept(false)
                        }

                        override fun onClose() {
                            if (!answered) onResult?.accept(false)
                        }
                    }
                    // The caller's activity must be a FragmentActivity, or this cast throws
                    // ClassCastException.
                    DialogReward.show(activity as FragmentActivity, listener)
                } else onResult?.accept(true)
            }
        }
    )

    /**
     * Same rewarded flow as the wallpaper popup, with ZalviTra keys, positional arguments and no
     * debug log.
     */
    fun createZalviTraConfig(
        context: Context,
        callback: ConfigurationWithAds.Callback
    ) = ZalviTraConfigure(
        callback,
        KeyConfigs(
            intersEnableKey = "zalvitra_inters_enabled",
            topEnableKey = "",
            bottomEnableKey = "zalvitra_banner_enabled"
        ),
        object : ConfigurationWithAds.CallbackForPopup {
            override fun showPopup(activity: Activity, onResult: Consumer<Boolean>?) {
                if (RemoteConfigUtils.isRewardedEnabled(context) && RemoteConfigUtils.shouldShowAds(context)) {
                    val listener = object : AdCallback {
                        // Set by onLoaded or onFailed so that onClose reports false only when the
                        // dialog closed before either.
                        var answered = false

                        override fun onLoaded() {
                            answered = true
                            RewardedAds.showRewardedAd { onResult?.accept(it) }
                        }

                        override fun onFailed() {
                            answered = true
                            logEvent(activity, "rewarded_ad")
                            onResult?.accept(false)
                        }

                        // Closing the dialog before any load result denies access with false.
                        override fun onClose() {
                            if (!answered) onResult?.accept(false)
                        }
                    }
                    DialogReward.show(activity as FragmentActivity, listener)
                } else onResult?.accept(true)
            }
        }
    )
}
