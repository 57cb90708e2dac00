/*
 * Starts the AppLovin and AdMost ad SDKs and wires consent into them. Both entry points register
 * consentCallback with ConsentManager if no listener is set. Users who should not see ads skip the
 * dialog; for the others, the consent result is passed to AppLovin's privacy settings. initialize
 * starts AppLovin on a single-thread executor and runs the callback when it finishes, or at once
 * when the key matches the empty resource. initAdmost links back presses to the mediation
 * debugger, picks an AdMost key and starts AdMost. On success, InitListener applies the global ad
 * limit and registers a RemoteConfigProvider with PrefHelper. Firebase events mark each start and
 * outcome.
 */
package com.github.zaltetor.applovin.helper

import admost.sdk.base.AdMost
import admost.sdk.base.AdMostConfiguration
import admost.sdk.base.AdMostRemoteConfig
import admost.sdk.listener.AdMostInitListener

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.inters.ZalteTorInters
import com.github.lanvotor.onboarding.BaseOnboardingActivity
import com.github.lanvotor.utils.AdUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import consent.ConsentCallback
import consent.ConsentManager
import sdkresources.Strings
import logging.DebugLog

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ZalteTorApplovinConfig {

    /**
     * One shared instance is installed by whichever of the two init methods runs first with no
     * listener present.
     */
    private val consentCallback = object : ConsentCallback {
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            runnable: Runnable?,
            isForced: Boolean,
            isFromSplash: Boolean,
            fragment: DialogFragment?,
            triggerListener: (AppCompatActivity, Runnable) -> Unit
        ) {
            // The runnable still runs, so the caller's flow continues without a dialog.
            if (!PrefHelper.getInstance(activity).shouldShowAds()) {
                DebugLog.info("Premium user will not see consent dialog")
                runnable?.run()
                return
            }
            ConsentManager.showConsentDialog(activity, runnable, isForced) { hasConsent ->
                AppLovinPrivacySettings.setHasUserConsent(hasConsent, activity)
            }
        }
    }

    /**
     * Register AdMost remote config as the config source of [prefHelper]
     */
    private fun registerRemoteConfig(prefHelper: PrefHelper, instance: AdMostRemoteConfig) {
        // This is called only from InitListener.onInitCompleted, so PrefHelper gets the AdMost
        // source only after AdMost starts successfully.
        prefHelper.setRemoteConfigProvider(RemoteConfigProvider(instance))
    }


    /**
     * Initialize AppLovin SDK with the MAX mediation provider
     */
    private fun initAppLovinSdk(
        activity: Activity,
        executorService: ExecutorService,
        startTime: Long,
        callback: Runnable?
    ) {
        val initConfig =
            AppLovinSdkInitializationConfiguration.builder(activity.getString(Strings.applovin_sdk_key), activity)
                .setMediationProvider("max")

        val instance = AppLovinSdk.getInstance(activity)


        // Turns off AppLovin's own terms and privacy flow; consent goes through ConsentManager and
        // consentCallback instead.
        instance.settings.termsAndPrivacyPolicyFlowSettings.isEnabled = false
        instance.initialize(initConfig.build()) {
            onAppLovinInitCompleted(startTime, callback, it)
        }
        // shutdown is called from inside the executor's own task, so that task finishes and then
        // the thread ends; the executor takes no further tasks.
        executorService.shutdown()
    }


    /**
     * Called when AppLovin initialization is completed
     */
    private fun onAppLovinInitCompleted(
        startTime: Long,
        callback: Runnable?,
        configuration: AppLovinSdkConfiguration
    ) {
        DebugLog.debug("applovin init completed", "APPLOVIN")

        // Log analytics event
        Firebase.analytics.logEvent(
            "applovin_init_completed", bundleOf(
                "time_past" to (System.currentTimeMillis() - startTime)
            )
        )

        // Execute callback
        callback?.run()
    }

    // Every tenth call opens the AppLovin mediation debugger in debug mode
    private fun showMediationDebuggerIfNeeded(activity: Activity, count: Int) {
        // Counts 0, 10 and 20 open the debugger; counts 1 to 9 do not.
        if (AdUtils.isDebug(activity) && count % 10 == 0) {
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        }
    }

    /**
     * Initialize AppLovin with configuration
     */
    fun initialize(
        activity: Activity,
        callback: Runnable?
    ) {
        // An existing listener is kept; consentCallback is set only when none is registered.
        if (ConsentManager.getListener() == null) {
            ConsentManager.setListener(consentCallback)
        }

        // AppLovin counts as not implemented while its key equals the placeholder key
        val isAppLovinMissing = activity.getString(Strings.applovin_sdk_key) == activity.getString(
            Strings.empty
        )
        // startTime is taken before the executor is created, so time_past includes the wait for
        // the background thread.
        val startTime = System.currentTimeMillis()

        Firebase.analytics.logEvent("applovin_init_started", null)
        DebugLog.debug("applovin init started", "APPLOVIN")

        // Initialize the AppLovin SDK on a background thread
        if (!isAppLovinMissing) {
            // Each call makes its own executor.
            val executorService = Executors.newSingleThreadExecutor()
            executorService.execute {
                initAppLovinSdk(
                    executorService = executorService,
                    startTime = startTime,
                    activity = activity,
                    callback = callback
                )
            }
        } else {
            // AppLovin is not implemented, log analytics event and run callback
            DebugLog.warn("applovin is not implemented", "APPLOVIN")
            Firebase.analytics.logEvent("applovin_not_implemented", null)
            // In this branch the callback runs at once on the caller's thread, not after an SDK
            // init.
            callback?.run()
        }
    }

    /**
     * Initialize AdMost with configuration
     */
    fun initAdmost(
        activity: Activity,
        appId: String,
        showUiWarnings: Boolean = false,
    ) {
        if (ConsentManager.getListener() == null) {
            ConsentManager.setListener(consentCallback)
        }
        // This replaces any earlier back-press listener and keeps a reference to this activity;
        // the count is narrowed with toInt.
        BaseOnboardingActivity.BackPressState.backPressListener = Consumer { backPressCount ->
            showMediationDebuggerIfNeeded(activity, backPressCount.toInt())
        }

        val isDebug = AdUtils.isDebug(activity)
        // Debug builds use a fixed literal ID; other builds get the key from
        // PrefHelper.getAdKey(appId).
        val apiKey = if (isDebug) {
            "YOUR_ADMOST_DEBUG_APP_ID"
        } else {
            PrefHelper.getInstance(activity).getAdKey(appId)
        }
        //Step 1. Create AdMostConfiguration
        val configuration = AdMostConfiguration.Builder(activity, apiKey).apply {
            setUseHttps()

            // UI warnings are requested only when showUiWarnings is true, and isDebug is passed
            // through.
            if (showUiWarnings) {
                showUIWarningsForDebuggableBuild(isDebug)
            }
        }


        val prefHelper = PrefHelper.getInstance(activity)

        Firebase.analytics.logEvent("admost_init_started", null)

        // Start-up is asynchronous; the outcome arrives at an InitListener that holds prefHelper.
        AdMost.getInstance().init(configuration.build(), InitListener(prefHelper))
    }


    // A key counts as set only when both defaults give back the same value
    class RemoteConfigProvider(private val instance: AdMostRemoteConfig) :
        PrefHelper.RemoteConfigSource {
        /**
         * A stored value comes back from both reads; an unset key gives false and true, which
         * differ, so the result is null.
         */
        override fun getBooleanValue(key: String): Boolean? {
            val defaultEmpty = instance.getBoolean(key, false)
            val defaultFilled = instance.getBoolean(key, true)
            return if (defaultEmpty == defaultFilled) defaultEmpty else null
        }

        override fun getIntValue(key: String): Int? {
            // An unset key gives 1 and 10, so the result is null; a stored 5 gives 5 twice, so the
            // result is 5. toInt keeps only the low 32 bits of larger values.
            val defaultEmpty = instance.getLong(key, 1L)
            val defaultFilled = instance.getLong(key, 10L)
            return if (defaultEmpty == defaultFilled) defaultEmpty.toInt() else null
        }

        override fun getProviderName(): String = "AdMost"

        override fun getStringValue(key: String): String? {
            // A null default lets an unset key come back as null.
            return instance.getString(key, null)
        }

        override fun getDoubleValue(key: String): Double? {
            // As with the integer read, the two differing defaults, 1.0 and 10.0, show whether the
            // key is stored.
            val defaultEmpty = instance.getDouble(key, 1.0)
            val defaultFilled = instance.getDouble(key, 10.0)
            return if (defaultEmpty == defaultFilled) defaultEmpty else null
        }
    }

    class InitListener(private val prefHelper: PrefHelper) : AdMostInitListener {
        override fun onInitCompleted() {
            DebugLog.success("ADMOST ---->> onInitCompleted")
            val instance = AdMostRemoteConfig.getInstance()

            val adCountPerSession = instance.getLong(
                "global_counter_limit", -1L
            )
            // -1 means the limit is left unchanged; any other value, including 0, is applied after
            // toInt.
            if (adCountPerSession != -1L) {
                ZalteTorInters.setGlobalCounterLimit(adCountPerSession.toInt())
            }

            Firebase.analytics.logEvent("admost_init_success", null)

            // Sync remote configurations
            registerRemoteConfig(prefHelper, instance)
        }

        override fun onInitFailed(code: Int) {

            // The Firebase event has no code; the failure code appears only in the debug log, and
            // no remote config provider is registered.
            Firebase.analytics.logEvent("admost_init_error", null)
            val errDebug = AdUtils.AdErrors.INIT_FAILED.message
            DebugLog.error("ADMOST --->>>> $errDebug: $code")
            Log.e("XXX_", "ADMOST ---->> onInitFailed")

        }


    }
}
