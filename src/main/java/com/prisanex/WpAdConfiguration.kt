/*
 * Adapts the ad module's ConfigurationWithAds for the wallpaper screens. It passes the label
 * "wallpaper", the plain callback, key configs, popup callback and on-resume callback, and null
 * for each remaining constructor slot.
 */
package com.prisanex

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs

class WpAdConfiguration(
    callback: ConfigurationWithAds.Callback?,
    keyConfigs: KeyConfigs?,
    callbackForPopup: ConfigurationWithAds.CallbackForPopup?,
    callbackForOnResume: ConfigurationWithAds.CallbackForOnResume?
) : ConfigurationWithAds(
    "wallpaper",
    callback,
    keyConfigs,
    null,
    null,
    callbackForPopup,
    null,
    null,
    callbackForOnResume,
    null
)
