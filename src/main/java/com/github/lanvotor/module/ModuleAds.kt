package com.github.lanvotor.module

import android.app.Activity
import android.widget.LinearLayout
import androidx.core.util.Consumer
import com.github.lanvotor.helper.PrefHelper
import java.io.Serializable

/**
 * A singleton object that manages various types of ads within the application.
 * It provides functionality to show different ad formats and manage ad configurations.
 */
object ModuleAds : Serializable {
    /**
     * Shows a popup ad.
     * @param act Activity instance.
     * @param listener Consumer passed on to the popup callback.
     */
    fun showPopup(act: Activity, listener: Consumer<Boolean>?) {
        // Without a popup callback nothing happens and the listener is never invoked.
        popupCallback?.showPopup(act, listener)
    }

    /**
     * Shows a native ad.
     * @param act Activity instance.
     * @param bottomLayout LinearLayout where the ad should be displayed.
     */
    fun showNative(act: Activity, bottomLayout: LinearLayout) {
        // Does nothing while no native callback is set.
        nativeCallback?.showNative(act, bottomLayout)
    }

    /**
     * Sets the resume state for ads.
     * @param enable Boolean indicating whether ads should resume.
     */
    fun setResume(enable: Boolean) {
        resumeCallback?.setResume(enable)
    }

    /**
     * Shows an interstitial ad.
     * @param doLast Runnable to execute after the ad is shown, or right away if no callback is set.
     * @param tag Inters name.
     * @param isSplash Whether this is a splash screen ad.
     */
    fun showInters(doLast: Runnable?, tag: String?, isSplash: Boolean) {
        // With no callback, doLast runs at once, so callers never wait on an interstitial that
        // cannot show.
        if (callback != null) {
            callback?.showInters(doLast ?: Runnable {}, tag ?: "", isSplash)
        } else {
            doLast?.run()
        }
    }

    /**
     * Replaced by every ConfigurationWithAds constructor. It also serves both banners, which are
     * skipped while it is null.
     */
    var callback: ConfigurationWithAds.Callback? = null
        /**
         * Sets the callback for handling ad responses.
         * @param callback Callback instance to handle ad responses.
         */
        set(callback) {
            field = callback
        }

    fun setListNativeCallback(callback: ConfigurationWithAds.CallbackForListNative?) {}

    /**
     * Callback for handling native ad responses.
     */
    var nativeCallback: ConfigurationWithAds.CallbackForNative? = null

    /**
     * Callback for handling ad resume events.
     */
    var resumeCallback: ConfigurationWithAds.CallbackForOnResume? = null

    /**
     * Shows a bottom banner ad.
     * @param act Activity instance.
     * @param bottomLayout LinearLayout where the banner should be displayed.
     */
    fun showBottomBanner(act: Activity, bottomLayout: LinearLayout) {
        callback?.showBottomBanner(act, bottomLayout)
    }

    /**
     * Callback for handling popup ad responses.
     */
    var popupCallback: ConfigurationWithAds.CallbackForPopup? = null

    /**
     * While null, every enable key counts as enabled in ConfigurationWithAds.
     */
    var helper: PrefHelper? = null

    fun setSkippableCallback(skippable: ConfigurationWithAds.CallbackForSkippable?) {}

    /**
     * Shows a top banner ad.
     * @param act Activity instance.
     * @param topLayout LinearLayout where the banner should be displayed.
     */
    fun showTopBanner(act: Activity, topLayout: LinearLayout) {
        // Like the bottom banner, this does nothing while callback is null.
        callback?.showTopBanner(act, topLayout)
    }
}
