/*
 * Carries per-screen options for DontTouchActivity on top of ConfigurationWithAds, passing the
 * fixed key "donttouch" upward; the activity reads the three fields below in onCreate.
 */
package com.torrilor

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class DontTouchConfigure(
    callback: ConfigurationWithAds.Callback?,
    configs: KeyConfigs?,
    callbackForNative: ConfigurationWithAds.CallbackForNative?,
    keyConfigsNative: KeyConfigsNative?
) : ConfigurationWithAds("donttouch", callback, configs, callbackForNative, keyConfigsNative) {

    var homeTitle: Int? = null
    var statusBarColor: Int? = null
    var nativePositionBottom = false

}
