package com.calteto

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs

/**
 * Passed to RadioMainActivity as a Serializable intent extra under "radio_configuration_key".
 * The callback goes to ModuleAds through the base class and is not kept here.
 */
class RadioConfigure(
    callback: ConfigurationWithAds.Callback?,
    keyConfigs: KeyConfigs?
) : ConfigurationWithAds("radio", callback, keyConfigs) {

    /** Shows the module's interstitial; onClosed runs after it, or at once when none is shown. */
    fun showInterstitialAd(onClosed: Runnable) = showIntersRunnable(onClosed)
}
