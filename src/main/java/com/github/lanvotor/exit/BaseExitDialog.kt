/*
 * A base exit dialog fragment that picks one of three layouts: native ad, "our apps" or default. A
 * subclass's Builder adds it through the activity's fragment manager, with the dialog type and
 * configure placed in its arguments. onCreate reads those arguments back, and onViewCreated wires
 * both buttons and chooses the layout. onStart sizes and places the window, and onResume asks the
 * configure to fill the native container. The exit button finishes the task, while the stay button
 * only dismisses.
 */
package com.github.lanvotor.exit

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.github.lanvotor.Colors
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigsNative
import com.github.lanvotor.our_apps.BaseOurAppsDialog
import com.github.lanvotor.utils.AdUtils
import com.utils.ConnectionChecker
import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider

/**
 * Subclasses supply the buttons, the optional native container and the layout renderers; this base
 * class decides which renderer runs.
 */
abstract class BaseExitDialog(shouldLoad: Boolean = false) : BaseOurAppsDialog(shouldLoad) {

    protected abstract fun getStayButton(): TextView

    protected abstract fun getExitButton(): TextView

    protected abstract fun getNativeContainer(): LinearLayout?

    protected abstract fun showNativeExit(mainColor: Int)

    protected abstract fun showDefault(mainColor: Int)

    protected open fun showOurApps(mainColor: Int) {}

    protected var configure: ExitConfigure? = null
        private set

    private var dialogType: DialogType = DialogType.CENTER

    /**
     * T is the concrete builder type, so the chained setters return the subclass through an
     * unchecked cast and subclass-specific calls can follow them.
     */
    abstract class Builder<T : Builder<T>>(private val activity: FragmentActivity?) {

        private var configure: ExitConfigure? = null
        private var exitListener: BaseOurAppsDialog.DismissListener? = null

        fun setConfigure(configure: ExitConfigure): T {
            this.configure = configure
            return this as T
        }

        fun setExitListener(exitListener: BaseOurAppsDialog.DismissListener): T {
            this.exitListener = exitListener
            return this as T
        }

        /**
         * Does nothing if the activity is not alive. The dialog's own tag becomes the fragment
         * tag, and the bundle keys here must match the ones read in onCreate.
         */
        protected fun show(dialog: BaseExitDialog, dialogType: DialogType = DialogType.CENTER) {
            if (!AdUtils.isActivityAlive(activity)) return
            val transaction = activity!!.supportFragmentManager.beginTransaction()
            dialog.apply {
                setDismissListener(exitListener)
                arguments = bundleOf(
                    "dialogType" to dialogType,
                    "configure" to this@Builder.configure
                )
                transaction.add(this, tag)
            }
            transaction.commit()
        }
    }

    /**
     * Each type carries the window gravity applied in onStart.
     */
    enum class DialogType(val gravity: Int) {
        BOTTOM(Gravity.BOTTOM),
        CENTER(Gravity.CENTER)
    }

    abstract class ExitConfigure(callbackForNative: ConfigurationWithAds.CallbackForNative?) :
        ConfigurationWithAds("exit", null, null, callbackForNative, KeyConfigsNative("exit_native_enabled")) {
        var mainColor: Int = Colors.defaultMainColor

        /**
         * Fixed at 1f, so the background behind the dialog is fully dimmed.
         */
        val dimAmount: Float = 1f
    }

    /**
     * Lazy, so the value from the first read is kept for the dialog's lifetime. It is first read
     * in updateLayout from onViewCreated, where the view already exists.
     */
    protected val isNativeEnabled by lazy {
        val context = view?.context
        val contextAlive = AdUtils.isContextAlive(context)
        if (!contextAlive) return@lazy false
        val prefs = PrefHelper.getInstance(requireContext())
        prefs.getBoolean("exit_native_enabled")
    }

    private val ourAppsEnabled by lazy {
        val context = view?.context
        val contextAlive = AdUtils.isContextAlive(context)
        if (!contextAlive) return@lazy false
        val prefs = PrefHelper.getInstance(requireContext())
        prefs.getBoolean("our_apps_enabled")
    }

    private val hasConnection by lazy {
        val context = view?.context
        val contextAlive = AdUtils.isContextAlive(context)
        if (!contextAlive) return@lazy false
        ConnectionChecker.isConnected(requireContext())
    }

    /**
     * Native wins only when a configure exists and the pref is on. For example, with no configure,
     * native pref true, our-apps pref true and a connection, both checks fail and showDefault
     * runs.
     */
    private fun updateLayout() {
        val configure = configure
        val isNativeEnabled = configure != null && isNativeEnabled
        val mainColor = configure?.mainColor ?: Colors.defaultMainColor
        if (isNativeEnabled) {
            showNativeExit(mainColor)
            return
        }
        // this.isNativeEnabled is the raw pref, not the local value, so a true pref blocks "our
        // apps" even when there is no configure.
        if (ourAppsEnabled && hasConnection && !this.isNativeEnabled) {
            showOurApps(mainColor)
            return
        }
        showDefault(mainColor)
    }

    protected fun onInAppClick() {
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("user_in_app_from_exit_dialog", null)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps cannot close it; only the two buttons do.
        isCancelable = false
        // On API 33 and newer the typed getSerializable is used; on older levels a safe cast is
        // used. A missing or mismatched value falls back to CENTER.
        dialogType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("dialogType", DialogType::class.java)
            } else {
                it.getSerializable("dialogType") as? DialogType
            }
        } ?: DialogType.CENTER
        configure = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("configure", ExitConfigure::class.java)
            } else {
                it.getSerializable("configure") as? ExitConfigure
            }
        }
        setDismissed(false)
    }

    override fun onResume() {
        super.onResume()
        if (!AdUtils.isActivityAlive(activity)) return
        // Without a container no native ad is shown. This runs on every resume, so showNative can
        // be called again after the user returns.
        val container = getNativeContainer() ?: return
        configure?.showNative(requireActivity(), container)
    }

    override fun onStart() {
        super.onStart()

        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("exit_opened", null)
        // BOTTOM spans the full width, and CENTER uses 90 percent of it; for example, 1080 px
        // gives (1080 * 0.9).toInt() = 972 px.
        val width = resources.displayMetrics.widthPixels
        // Установка размера диалога
        dialog?.window?.setLayout(
            if (dialogType == DialogType.BOTTOM) width else (width * 0.9f).toInt(),
            WRAP_CONTENT
        )
        dialog?.window?.setDimAmount(configure?.dimAmount ?: 1f)

        // Установка gravity (позиции окна)
        dialog?.window?.setGravity(dialogType.gravity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getExitButton().setOnClickListener { exitApp() }
        getStayButton().setOnClickListener { onInAppClick() }
        updateLayout()
    }

    /**
     * Marks the dialog dismissed before logging and finishing, and finishAndRemoveTask also drops
     * the task from recents.
     */
    protected fun exitApp() {
        setDismissed(true)
        AnalyticsTracker.analytics(AnalyticsProvider).logEvent("user_exit_with_dialog", null)
        activity?.finishAndRemoveTask()
    }
}
