package com.zalvabex

import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.github.lanvotor.module.KeyConfigsNative

class LockConfigure(
    callback: ConfigurationWithAds.Callback?,
    configs: KeyConfigs?,
    cfn: ConfigurationWithAds.CallbackForNative?,
    kcn: KeyConfigsNative?
): ConfigurationWithAds("lock", callback, configs, cfn, kcn) {

    var homeTitle: Int? = null
        private set

    var showNativeOnBottom = true
        private set

    var homeAdType = HomeAdType.NATIVE
        private set

}
