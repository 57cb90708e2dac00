/*
 * Shows a paywall chosen by remote config as a full-window view over an activity, and records
 * loading and purchase outcomes. Settings come from PrefHelper: a remote config key resolves to a
 * paywall ID, and the flow stops if that ID is empty or the user is not free. Each paywall and its
 * view configuration are cached by ID in this singleton, so later requests display at once.
 * Display adds the view to the decor root, saves window state and hides the navigation bar;
 * hidePaywall removes the view, restores that state and runs the caller's close callback. The
 * object itself receives the view's purchase and restore events.
 */
package paywall

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.adapty.Adapty
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyPaywallInsets
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.TimeInterval
import com.ixtano.PremiumHelper
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.paywall_loading.BasePaywallLoadingDialog
import com.github.lanvotor.utils.AdUtils

import logging.DebugLog

import java.lang.ref.WeakReference
import java.util.Locale

import analyticsbase.AnalyticsProvider
import analytics.AnalyticsTracker

import paywallres.R

@SuppressLint("StaticFieldLeak")
object PaywallManager : AdaptyUiDefaultEventListener() {

    private const val TAG = "EXAMPLECO_PAYWALL"
    /**
     * Set by initAdapty; its isInitialized check tells startPaywallFlow whether it must initialize
     * first.
     */
    private lateinit var zalteTorHelper: PrefHelper
    private lateinit var context: Context
    /**
     * Overwritten on each startPaywallFlow call and used as the prefix of event names, so events
     * carry the tag of the latest request.
     */
    private lateinit var paywallTag: String
    /**
     * Non-null only while a displayed view is attached; hidePaywall clears it.
     */
    private var paywallView: AdaptyPaywallView? = null
    /**
     * Overwritten on every flow start, including requests that stop early and
     * showRemoteConfigPaywall, which passes null.
     */
    private var onCloseCallback: Runnable? = null
    /**
     * Stops displayPaywall from adding a second view while one is showing.
     */
    private var paywallShowing: Boolean = false
    /**
     * Keyed by the resolved paywall ID, not by the remote config key; no shown code removes
     * entries.
     */
    private val paywallCache = HashMap<String, Pair<AdaptyPaywall, AdaptyUI.LocalizedViewConfiguration>>()
    /**
     * Window flags and system bar behavior saved by enterImmersiveMode and written back by
     * restoreWindow.
     */
    private var savedWindowFlags = 0
    private var savedAppearance = 0
    /**
     * True only when a bottom navigation bar inset was present at display time; it decides whether
     * restoreWindow shows the system bars again.
     */
    private var restoreAppearance = true
    /**
     * Held weakly, so restoreWindow does nothing once the activity has been collected.
     */
    private var activityRef: WeakReference<AppCompatActivity?> = WeakReference(null)

    /**
     * With an empty key Adapty is not activated, but zalteTorHelper is set, so startPaywallFlow will
     * not call this again.
     */
    fun initAdapty(context: Application) {
        zalteTorHelper = PrefHelper.Companion.getInstance(context)
        this.context = context.applicationContext
        val API_KEY = zalteTorHelper.getString("adapty_apikey")
        if (API_KEY.isEmpty()) {
            DebugLog.debug("Adapty API KEY havent been set:adapty_apikey", TAG)
            return
        }
        Adapty.activate(
            this.context, AdaptyConfig.Builder(API_KEY).build()
        )
        if (AdUtils.isDebuggable(this.context)) Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)
    }

    /**
     * Passes autoShowOnLoad false and an empty tag, so the paywall is only fetched and cached, not
     * shown.
     */
    fun showRemoteConfigPaywall(activity: AppCompatActivity, remoteConfigPaywallIDKey: String) {
        startPaywallFlow(activity, remoteConfigPaywallIDKey, "", false, null, null)
    }

    fun showPaywall(
        activity: AppCompatActivity,
        remoteConfigPaywallIDKey: String,
        tag: String,
        autoShowOnLoad: Boolean = true,
        onCloseCallback: Runnable?,
        loadingDialog: BasePaywallLoadingDialog<*>? = null
    ) {
        startPaywallFlow(activity, remoteConfigPaywallIDKey, tag, autoShowOnLoad, onCloseCallback, loadingDialog)
    }

    private fun startPaywallFlow(
        activity: AppCompatActivity,
        remoteConfigPaywallIDKey: String,
        tag: String,
        autoShowOnLoad: Boolean,
        onCloseCallback: Runnable?,
        loadingDialog: BasePaywallLoadingDialog<*>?
    ) {
        // Covers callers that never called initAdapty themselves.
        if (!this::zalteTorHelper.isInitialized) {
            initAdapty(activity.application)
        }
        paywallTag = tag
        this.onCloseCallback = onCloseCallback
        // Resolves the remote config key to the paywall ID stored in preferences.
        val paywallIDKey = zalteTorHelper.getString(remoteConfigPaywallIDKey)
        // Early exits still call hidePaywall, which restores the window and runs the new close
        // callback even when nothing is showing.
        if (paywallIDKey.isEmpty()) {
            hidePaywall(paywallView)
            DebugLog.debug("paywall not enabled:$tag", TAG)
            return
        }
        if (!zalteTorHelper.isFreeUser()) {
            hidePaywall(paywallView)
            DebugLog.debug("already subscribed:$tag", TAG)
            return
        }
        // A cached ID skips loading; without autoShowOnLoad a cached paywall is neither reloaded
        // nor shown.
        if (paywallCache[paywallIDKey] != null) {
            if (autoShowOnLoad) displayPaywall(activity, paywallIDKey)
        } else {
            // Five seconds is the fallback used when no remote timeout is set.
            loadPaywall(activity, paywallIDKey, autoShowOnLoad, TimeInterval.seconds(5), loadingDialog)
        }
    }

    private fun loadPaywall(
        activity: AppCompatActivity,
        paywallID: String,
        autoShowOnLoad: Boolean,
        paywallLoadTimeout: TimeInterval,
        loadingDialog: BasePaywallLoadingDialog<*>?
    ) {
        // Example: paywall_load_timeout 8 gives 8 seconds, while 0 or a negative value falls back
        // to the 5 seconds passed in. The timeout applies only to getViewConfiguration.
        val remoteTimeOut = zalteTorHelper.getInt("paywall_load_timeout")
        val timeout = if(remoteTimeOut > 0) TimeInterval.seconds(remoteTimeOut) else paywallLoadTimeout
        DebugLog.debug("loading $paywallID:$paywallTag", TAG)
        // Every time_past value counts from this point, so the view configuration timing includes
        // the paywall fetch.
        val startTime = System.currentTimeMillis()
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("get_paywall_request", null)
        // The dialog is dismissed on every success and error path below, with state loss allowed
        // so the dismissal does not throw after the activity has saved its state.
        loadingDialog?.show(activity.supportFragmentManager, TAG)
        // Fetches the paywall for the device's language code, then its view configuration; the
        // cache is filled only when both succeed.
        Adapty.getPaywall(paywallID, Locale.getDefault().language) { result ->
            if (result is AdaptyResult.Success) {
                val paywall = result.value
                AnalyticsTracker.analytics(AnalyticsProvider)
                    .logEvent("get_paywall_success", bundleOf("time_past" to System.currentTimeMillis() - startTime))
                AdaptyUI.getViewConfiguration(paywall, timeout) { configResult ->
                    if (configResult is AdaptyResult.Success) {
                        AnalyticsTracker.analytics(AnalyticsProvider)
                            .logEvent(
                                "get_view_configuration_success",
                                bundleOf("time_past" to System.currentTimeMillis() - startTime)
                            )
                        val config = configResult.value
                        // The entry is cached before display, so a later request with
                        // autoShowOnLoad shows it without reloading.
                        paywallCache[paywallID] = Pair(paywall, config)
                        DebugLog.debug("loaded $paywallID:$paywallTag", TAG)
                        loadingDialog?.dismissAllowingStateLoss()
                        if (autoShowOnLoad) displayPaywall(activity, paywallID)
                    } else if (configResult is AdaptyResult.Error) {
                        val error = configResult.error
                        AnalyticsTracker.analytics(AnalyticsProvider)
                            .logEvent(
                                "get_view_configuration_error",
                                bundleOf("time_past" to System.currentTimeMillis() - startTime)
                            )
                        DebugLog.error("getViewConfiguration error:$error", TAG)
                        loadingDialog?.dismissAllowingStateLoss()
                        // Passing null skips view removal but still restores the window, resets
                        // state and runs the close callback, so that callback also fires on load
                        // failure.
                        hidePaywall(null)
                    }
                }
            } else if (result is AdaptyResult.Error) {
                AnalyticsTracker.analytics(AnalyticsProvider)
                    .logEvent("get_paywall_error", bundleOf("time_past" to System.currentTimeMillis() - startTime))
                DebugLog.error("getPaywall error:${result.error}", TAG)
                loadingDialog?.dismissAllowingStateLoss()
                hidePaywall(null)
            }
        }
    }

    private fun displayPaywall(activity: AppCompatActivity, paywallIDKey: String) {
        // Does nothing if the ID was never cached or a paywall is already showing.
        val paywallPair = paywallCache[paywallIDKey] ?: return
        if (paywallShowing) return
        paywallShowing = true
        val paywall = paywallPair.first
        val config = paywallPair.second
        DebugLog.debug("displaying $paywallIDKey:$paywallTag", TAG)
        // The view is added to the decor root, so it sits over the activity's content rather than
        // inside its layout.
        val rootView = activity.window.decorView.rootView as ViewGroup
        // A new back callback, tied to the activity's lifecycle, is registered on each display.
        activity.onBackPressedDispatcher.addCallback(activity, BackPressCallback(activity))
        // Passing this makes the manager receive the view's purchase and restore events.
        val view = AdaptyUI.getPaywallView(
            activity, config, null, this, AdaptyPaywallInsets.UNSPECIFIED
        )
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView.addView(view)
        // Saves window state before the bars change; hidePaywall restores it.
        enterImmersiveMode(activity)
        paywallView = view
    }

    private fun hidePaywall(paywallView: AdaptyPaywallView?) {
        // If the view has no ViewGroup parent, the method returns at once and leaves the window,
        // the flags and the callback untouched.
        paywallView?.let { view ->
            if (view.parent != null && view.parent is ViewGroup) {
                val rootView = view.parent as ViewGroup
                rootView.removeView(view)
            } else return
        }
        restoreWindow()
        this.paywallView = null
        paywallShowing = false
        // Runs on every completed hide, including load failures and the not-enabled and
        // already-subscribed exits.
        onCloseCallback?.run()
    }

    /**
     * Logs the failure under the current tag and keeps the library's default return value.
     */
    override fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean {
        AnalyticsTracker.analytics(AnalyticsProvider)
            .logEvent(paywallTag + "_onLoadingProductsFailure", bundleOf("error" to error.message))
        DebugLog.debug("onLoadingProductsFailure", TAG)
        return super.onLoadingProductsFailure(error, context)
    }

    /**
     * Only logged; the paywall stays on screen.
     */
    override fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {
        DebugLog.debug("onPurchaseFailure", TAG)
        AnalyticsTracker.analytics(AnalyticsProvider)
            .logEvent(paywallTag + "_purchase_failed", bundleOf("error" to error.message))
    }

    /**
     * Only Success changes state: the user is marked not free, the paywall closes, and the
     * purchase goes to PremiumHelper with the tag. Pending and UserCanceled are only logged.
     */
    override fun onPurchaseFinished(
        purchaseResult: AdaptyPurchaseResult, product: AdaptyPaywallProduct, context: Context
    ) {
        DebugLog.debug("onPurchaseFinished", TAG)
        if (purchaseResult == AdaptyPurchaseResult.Pending) {
            DebugLog.error("Pending, ${product.localizedTitle}", TAG)
            AnalyticsTracker.analytics(AnalyticsProvider)
                .logEvent(paywallTag + "_purchase_pending", bundleOf("product" to product.localizedTitle))
        } else if (purchaseResult is AdaptyPurchaseResult.Success) {
            DebugLog.error("onPurchaseSuccess", TAG)
            AnalyticsTracker.analytics(AnalyticsProvider)
                .logEvent(paywallTag + "_purchase_success", bundleOf("product" to product.localizedTitle))
            // Set before hiding, so the next startPaywallFlow stops at the isFreeUser check.
            this.zalteTorHelper.setFreeUser(false)
            hidePaywall(paywallView)
            PremiumHelper.trackIapToAdmost(context, purchaseResult, product, paywallTag)
        } else if (purchaseResult == AdaptyPurchaseResult.UserCanceled) {
            DebugLog.error("UserCanceled, ${product.localizedTitle}", TAG)
            AnalyticsTracker.analytics(AnalyticsProvider)
                .logEvent(paywallTag + "_purchase_cancel", bundleOf("product" to product.localizedTitle))
        }
    }

    override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
        super.onPurchaseStarted(product, context)
        DebugLog.debug("onPurchaseStarted", TAG)
        AnalyticsTracker.analytics(AnalyticsProvider)
            .logEvent(paywallTag + "_purchase_started", bundleOf("product" to product.localizedTitle))
    }

    /**
     * Runs the default handling, then shows a short error toast.
     */
    override fun onRestoreFailure(error: AdaptyError, context: Context) {
        super.onRestoreFailure(error, context)
        DebugLog.error("onRestoreFailure error:$error", TAG)
        Toast.makeText(context, R.string.error_restore, Toast.LENGTH_SHORT).show()
    }

    private fun enterImmersiveMode(activity: AppCompatActivity) {
        // Insets can be null before the view is attached; in that case restoreAppearance is false,
        // as if there were no navigation bar.
        val inset = ViewCompat.getRootWindowInsets(activity.window.decorView)
        val navigationBarSize = inset?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom
        restoreAppearance = (navigationBarSize ?: 0) > 0
        val appearance =
            WindowInsetsControllerCompat(
                activity.window,
                activity.window.decorView
            )
        // Both values are captured before any change, so restoreWindow can put them back.
        savedWindowFlags = activity.window.attributes.flags
        savedAppearance = appearance.systemBarsBehavior
        activityRef = WeakReference(activity)
        // Hides the navigation bar while the status bar stays visible; with the behavior set
        // below, a swipe brings the bars back briefly.
        appearance.hide(WindowInsetsCompat.Type.navigationBars())
        appearance.show(WindowInsetsCompat.Type.statusBars())
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        appearance.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun restoreWindow() {
        activityRef.get()?.let { activity ->
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            activity.window.attributes.flags = savedWindowFlags
            val appearance =
                WindowInsetsControllerCompat(
                    activity.window,
                    activity.window.decorView
                )
            appearance.systemBarsBehavior = savedAppearance
            // Shows the system bars again only if a navigation bar inset was seen at display time;
            // otherwise bar visibility is left as it is.
            if (restoreAppearance)
                appearance.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private class BackPressCallback(private val activity: AppCompatActivity) :
        OnBackPressedCallback(true) {
        /**
         * While a paywall is visible, back closes it. Otherwise the callback disables itself and
         * dispatches back again, so the next enabled callback or the default handling runs. A
         * disabled callback stays disabled, and the next display registers a new one.
         */
        override fun handleOnBackPressed() {
            if (paywallView != null && PaywallManager.paywallView?.visibility == View.VISIBLE) {
                hidePaywall(paywallView)
            } else {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
