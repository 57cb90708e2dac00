package com.zalvitra.util;

import com.zalvitra.ZalviTraActivity;

/**
 * The catalogue's ad rule: the first FREE_ITEMS screens of each category open directly, later
 * ones open after the module's interstitial (ZalviTraActivity.showInterstitialThen, which needs a
 * configure to show anything).
 */
public class InterstitialHelper {
    public static final int FREE_ITEMS = 3;

    public static void show(ZalviTraActivity activity, String category, int index, Runnable noAd, Runnable withAd) {
        if (index < FREE_ITEMS) {
            noAd.run();
        } else {
            withAd.run();
        }
    }
}
