/*
 * Holds the default remote-config values and small readers over PrefHelper that decide whether
 * ads, rewarded ads and the premium page are used. defaultConfigs is a getter, so each access
 * builds a fresh map. The readers look values up through PrefHelper and do not read that map.
 */
package com.evnelia.wallpaper.app2022.utils

import android.content.Context
import com.github.lanvotor.helper.PrefHelper

object RemoteConfigUtils {

    /**
     * Values mix strings, booleans and ints, so callers must check each value's type; keys shared
     * with ModuleCallbackUtils must keep the same spelling in both places.
     */
    val defaultConfigs
        get() = mapOf(
            "admost_app_id" to "ADMOST_APP_ID",
            // applovin
            "applovin_app_open_inters_id" to "APPLOVIN_APP_OPEN_INTERS_ID",
            "applovin_inters_id" to "APPLOVIN_INTERS_ID",
            "applovin_native_large_id" to "APPLOVIN_NATIVE_LARGE_ID",
            "applovin_banner_id" to "APPLOVIN_BANNER_ID",
            "applovin_rewarded_id" to "APPLOVIN_REWARDED_ID",
            "enable_inters" to true,
            "enable_app_open" to true,
            "enable_banner" to true,
            "inters_freq" to 3,
            "lock_screen_inters_enabled" to true,
            "lock_screen_banner_enabled" to true,
            "lock_screen_native_enabled" to false,
            "radio_inters_enabled" to true,
            "radio_banner_enabled" to true,
            "edge_inters_enabled" to true,
            "edge_banner_enabled" to true,
            "zalvitra_inters_enabled" to true,
            "zalvitra_banner_enabled" to true,
            "wpadconf_inters_enabled" to true,
            "wpadconf_banner_enabled" to true,
            "ringtone_inters_enabled" to true,
            "ringtone_banner_enabled" to true,
            "ringtone_native_enabled" to false,
            // --------------------- Subscription screen ---------------------
            "show_subs_screen" to "app_open",
            "premium_paywall_id" to "premium",
            "premium_page_enabled" to true,
            "subscription_enabled" to true,
            "skip_default_pages" to true,
            "app_updated" to false,
            "exit_native_enabled" to true,
            "our_apps_enabled" to true,
            "onboarding_enabled" to true,
            "onboarding_inters_enabled" to true,
            "notif_days" to 1,
            "notif_enabled" to true,
            "notif_title" to "🎶Is life boring?",
            "notif_desc" to "😂Let's make some changes🕺",
            "static_notif_show_case" to "onboarding",
            "ask_admob_consent" to true,
            "show_dialog_module_info" to true
        )

    /**
     * ModuleCallbackUtils requires both this and shouldShowAds to be true before it shows the
     * reward dialog.
     */
    fun isRewardedEnabled(context: Context) = PrefHelper.getInstance(context).getBoolean("enable_rewarded")

    fun shouldShowAds(context: Context): Boolean {
        // Ads are shown exactly when PrefHelper does not mark the user as premium.
        return !PrefHelper.getInstance(context).isPremium()
    }

    fun isPremiumPageEnabled(context: Context): Boolean {
        // Both flags must be true; e.g. premium_page_enabled true with subscription_enabled false
        // gives false. Both default to true in defaultConfigs.
        return PrefHelper.getInstance(context).getBoolean("premium_page_enabled") &&
                PrefHelper.getInstance(context).getBoolean("subscription_enabled")
    }

    /**
     * Reads show_dialog_module_info, which defaults to true in defaultConfigs.
     */
    fun isDialogModuleInfoEnabled(context: Context) = PrefHelper.getInstance(context).getBoolean("show_dialog_module_info")

}
