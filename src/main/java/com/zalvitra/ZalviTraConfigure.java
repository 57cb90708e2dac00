package com.zalvitra;

import com.github.lanvotor.module.ConfigurationWithAds;
import com.github.lanvotor.module.KeyConfigs;

import java.io.Serializable;

/**
 * Serializable so it can be passed as an intent extra to ZalviTraActivity.
 */
public class ZalviTraConfigure extends ConfigurationWithAds implements Serializable {
    public ZalviTraConfigure(Callback callback, KeyConfigs keyConfigs, CallbackForPopup popupCallback) {
        super("zalvitra", callback, keyConfigs, null,null, popupCallback);
    }
}
