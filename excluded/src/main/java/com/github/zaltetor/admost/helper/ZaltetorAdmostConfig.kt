/*
 * Starts the AdMost SDK for an activity and, once init finishes, feeds its remote config into
 * ConfigHelper. initialize first installs a consent callback in ConsentManager if none is set. It
 * then chooses a test or resolved app id based on whether the build is debuggable and starts
 * AdMost with an InitListener. On success the listener applies an optional interstitial counter
 * limit, registers a RemoteConfigSource and runs the caller's runnable. On failure it logs the
 * error code and still runs the runnable.
 */
package com.github.zaltetor.admost.helper

import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.base.AdMostRemoteConfig
import admost.sdk.listener.AdMostInitListener
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.github.lanvotor.helper.ConfigHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.utils.AdUtils
import consent.ConsentManager
import consent.MediationCallback
import logging.logError
import logging.logInfo

object ZaltetorAdmostConfig {

    private var mCallBack: MediationCallback = object : MediationCallback {
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            runnable: Runnable?,
            handleFromInside: Boolean,
            canShowAds: Boolean,
            fragment: DialogFragment?,
            triggerListener: (AppCompatActivity, Runnable) -> Unit,
        ) {
            // The consent dialog's result is passed to AdMost, so its ad requests follow the
            // user's choice.
            ConsentManager.showDialog(activity, runnable, handleFromInside) { canRequestAds: Boolean ->
                AdMost.getInstance().setCanRequestAds(canRequestAds)
            }
        }
    } // end of callback


    fun initialize(
        activity: Activity,
        appId: String,
        runnable: Runnable? = null,
        showUIWarnings: Boolean = false,
    ) {
        // A callback that other code set earlier is kept, and this one is used only as a fallback.
        if (ConsentManager.mediationCallback == null)
            ConsentManager.mediationCallback = mCallBack

        // Debuggable builds use the literal test id, and other builds resolve appId through
        // ConfigHelper.
        val debuggable = AdUtils.isDebuggable(activity)

        // note! add your key if it's debug
        val adMostId = if (debuggable) "YOUR_ADMOST_TEST_APP_ID" // debug app id
        else ConfigHelper.getInstance(activity).resolveAppId(appId)

        val builder: AdMostConfiguration.Builder = AdMostConfiguration.Builder(activity, adMostId)
        builder.setUseHttps()

        // The warnings flag passed to AdMost is whether the build is debuggable, not
        // showUIWarnings itself.
        if (showUIWarnings) builder.showUIWarningsForDebuggableBuild(debuggable)

        val configHelper = ConfigHelper.getInstance(activity)
        AdMost.getInstance().init(builder.build(), InitListener(configHelper, runnable))
    }

    private fun registerConfigListener(
        configHelper: ConfigHelper,
        remoteConfig: AdMostRemoteConfig,
    ) = configHelper.addConfigSource(RemoteConfigSource(remoteConfig))


    private class InitListener(val configHelper: ConfigHelper, val runnable: Runnable?) : AdMostInitListener {
        override fun onInitCompleted() {
            logInfo("ADMOST ---->> onInitCompleted")

            AdMostRemoteConfig.getInstance().let {
                // When the key is absent, getLong returns the default of -1.
                val stripInters = it.getLong("global_counter_limit", -1L)

                // -1 means no limit was configured remotely
                if (stripInters != -1L) {
                    // toInt keeps only the low 32 bits, so a remote value above Int.MAX_VALUE
                    // would wrap.
                    ZalteTorInters.setGlobalCounterLimit(stripInters.toInt())
                }

                registerConfigListener(configHelper, it)

                // The runnable runs only after the config source is registered, so the caller can
                // already read remote values.
                runnable?.run()
            }

        }

        override fun onInitFailed(i: Int) {
            logError("ADMOST --->>>> ${AdUtils.AdErrors.INIT_FAILED.message}: $i")
            // Init failure also runs the runnable, so the caller's flow continues without AdMost.
            runnable?.run()
        }
    }

    // a value only counts as set when both defaults read back the same
    private class RemoteConfigSource(private val config: AdMostRemoteConfig) : ConfigHelper.ConfigSource {
        override fun getBoolean(key: String): Boolean? {
            val value = config.getBoolean(key, false)
            val value2 = config.getBoolean(key, true)
            return if (value == value2) {
                value
            } else null
        }

        override fun getInt(key: String): Int? {
            // For a stored 5, both reads return 5 and the result is 5. For a missing key the reads
            // return 1 and 10, so the result is null.
            val value = config.getLong(key, 1L)
            val value2 = config.getLong(key, 10L)
            return if (value == value2) {
                value.toInt()
            } else null
        }

        override fun getDouble(key: String): Double? {
            val value = config.getDouble(key, 1.0)
            val value2 = config.getDouble(key, 10.0)
            return if (value == value2) {
                value
            } else null
        }

        override fun getName(): String = "AdMost"

        /**
         * A null default marks a missing string directly, so a single read is enough here.
         */
        override fun getString(key: String): String? = config.getString(key, null)

    }

}
