/*
 * Ad configuration for the lock screens that hands the "lock" key, callbacks and key configs to
 * ConfigurationWithAds and adds home-screen settings read by LockScreenActivity.
 */
package com.zalvabex

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class LockConfigure(
    callback: ConfigurationWithAds.Callback?,
    configs: KeyConfigs?,
    callbackForNative: ConfigurationWithAds.CallbackForNative?,
    keyConfigsNative: KeyConfigsNative?
): ConfigurationWithAds("lock", callback, configs, callbackForNative, keyConfigsNative) {

    var homeTitle: Int? = null
        private set

    var showNativeOnBottom = true
        private set

    /**
     * Any value other than BANNER makes the home destination show a native ad.
     */
    var homeAdType = HomeAdType.NATIVE
        private set

}
