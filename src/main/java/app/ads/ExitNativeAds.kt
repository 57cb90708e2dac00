/*
 * Builds one extra-large native exit ad on first request and starts loading it right away.
 */
package app.ads

import adbuilder.NativeRequest
import android.annotation.SuppressLint
import android.app.Activity
import com.github.lanvotor.model.AdType
import nativead.SecondaryAdConfig

object ExitNativeAds {
@SuppressLint("StaticFieldLeak")
private var exitNative: SecondaryAdConfig? = null

public fun getExitNative(activity: Activity): SecondaryAdConfig = exitNative ?: synchronized(this) {
    exitNative ?: NativeRequest.Builder(activity)
        .setKeys("exit_native_enabled", "applovin_native_large_id")
        .setTag("main_native_xl")
        .setAdType(AdType.NATIVE_XL)
        .setPreload(false)
        .setRevenueListener(RevenueTracker.getRevenueListener(activity))
        .build()
        .also {
            // Preload is set false, so loading is started here instead, with an empty callback
            // that observes no result.
            it.load({})
            exitNative = it
        }
}

/**
 * After this, the next getExitNative call builds and loads a new ad.
 */
public fun clearExitNative() {
    exitNative = null
}
}
