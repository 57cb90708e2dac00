/*
 * Forwards ad requests from a module to the shared ModuleAds object. Construction copies each
 * given callback into ModuleAds, so the most recently built instance decides which callbacks every
 * instance reaches. Each show method first asks canDisplay whether its enable key allows the ad,
 * then calls the matching ModuleAds method, which hands off to the stored callback if one is set.
 * A disabled interstitial still runs doLast, and a missing popup callback still answers the
 * listener.
 */
package com.github.lanvotor.module

import android.app.Activity
import android.widget.LinearLayout
import androidx.core.util.Consumer
import logging.DebugLog
import java.io.Serializable

open class ConfigurationWithAds @JvmOverloads constructor(
    private val moduleTag: String,
    callback: Callback?,
    private val keyConfigs: KeyConfigs?,
    callbackForNative: CallbackForNative? = null,
    private val keyConfigsNative: KeyConfigsNative? = null,
    popup: CallbackForPopup? = null,
    callbackForListNative: CallbackForListNative? = null,
    private val keyConfigsListNative: KeyConfigsNative? = null,
    callbackForOnResume: CallbackForOnResume? = null,
    skippable: CallbackForSkippable? = null
) : Serializable {

    /**
     * A null argument also overwrites, clearing a callback set by an earlier instance.
     */
    init {
        ModuleAds.callback = callback
        ModuleAds.nativeCallback = callbackForNative
        ModuleAds.setListNativeCallback(callbackForListNative)
        ModuleAds.popupCallback = popup
        ModuleAds.resumeCallback = callbackForOnResume
        ModuleAds.setSkippableCallback(skippable)
    }

    /**
     * Fixed from the constructor argument, so it stays true even if a later instance clears the
     * shared popup callback.
     */
    val hasPopupCallback = popup != null

    /**
     * Refuses only when ModuleAds.helper is set, the key is non-null and isEnabled returns false;
     * otherwise the ad may show. A refusal is logged with the label plus _LIBxx as the tag.
     */
    private fun canDisplay(enableKey: String?, label: String): Boolean {
        // Cek enable key lewat helper
        val enableFromConfig = if (ModuleAds.helper != null && enableKey != null) {
            ModuleAds.helper?.isEnabled(enableKey) != false
        } else {
            true
        }

        return if (enableFromConfig) {
            true
        } else {
            DebugLog.warn("$enableKey is false, so won't display", "${label}_LIBxx")
            false
        }
    }

    /**
     * With no popup callback the listener is answered with true right away instead of never being
     * called.
     */
    fun showPopup(act: Activity, listener: Consumer<Boolean>?) {
        if (!hasPopupCallback) {
            listener?.accept(true)
            return
        }
        ModuleAds.showPopup(act, listener)
    }

    fun showNative(act: Activity, topLayout: LinearLayout) {
        if (!canDisplay(keyConfigsNative?.nativeEnableKey, "NATIVE")) return

        ModuleAds.showNative(act, topLayout)
    }

    fun setResume(enable: Boolean) = ModuleAds.setResume(enable)

    fun showIntersWithKey(doLast: Runnable?, key: String?, isSplash: Boolean) {
        // A null key builds the name from moduleTag, e.g. "home" gives "m_home_inters".
        val adKey = key ?: ("m_${moduleTag}_inters")
        if (!canDisplay(keyConfigs?.intersEnableKey, "INTERS")) {
            doLast?.run()
            return
        }
        ModuleAds.showInters(doLast, adKey, isSplash)
    }

    fun showIntersRunnable(doLast: Runnable?, isSplash: Boolean = false) =
        showIntersWithKey(doLast, null, isSplash)

    fun showIntersDefault(isSplash: Boolean = false) =
        showIntersWithKey(null, null, isSplash)

    fun showBottomBanner(act: Activity, bottomLayout: LinearLayout) {
        if (!canDisplay(keyConfigs?.bottomEnableKey, "BOTTOM")) return

        ModuleAds.showBottomBanner(act, bottomLayout)
    }

    fun showTopBanner(act: Activity, topLayout: LinearLayout) {
        if (!canDisplay(keyConfigs?.topEnableKey, "TOP")) return

        ModuleAds.showTopBanner(act, topLayout)
    }

    interface CallbackForOnResume: Serializable {
        fun setResume(isResume: Boolean)
    }

    interface CallbackForSkippable: Serializable

    interface Callback: Serializable {
        fun showInters(doLast: Runnable, interName: String, isSplash: Boolean)
        fun showBottomBanner(act: Activity, bottomParent: LinearLayout)
        fun showTopBanner(act: Activity, topParent: LinearLayout)
    }

    interface CallbackForNative: Serializable {
        fun showNative(act: Activity, container: LinearLayout)
    }

    interface CallbackForListNative: Serializable

    interface CallbackForPopup: Serializable {
        fun showPopup(act: Activity, listener: Consumer<Boolean>?)
    }
}
