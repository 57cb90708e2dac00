/*
 * Extends ConfigurationWithAds under the name "ringtone", forwarding ad callbacks and key configs,
 * and adds the theme flag and ad format that RingtoneActivity reads.
 */
package com.evnelia

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class RingtoneConfigure(
    callback: ConfigurationWithAds.Callback?,
    keyConfigs: KeyConfigs?,
    callbackForNative: ConfigurationWithAds.CallbackForNative?,
    keyConfigsNative: KeyConfigsNative?,
    resume: ConfigurationWithAds.CallbackForOnResume?
) : ConfigurationWithAds(
    "ringtone", callback, keyConfigs, callbackForNative,
    keyConfigsNative, callbackForOnResume = resume
) {
    var darkModeEnabled: Boolean = true

    val boostedCategory: HashSet<String>? = null

    /**
     * Defaults to NATIVE; BANNER makes RingtoneActivity show the bottom banner instead.
     */
    var homeAdType: HomeAdType = HomeAdType.NATIVE
}
