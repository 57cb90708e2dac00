/*
 * Fetches a list of app entries over the network once the dialog's view exists, then hands
 * subclasses a filtered, optionally capped list through onAppsLoaded. Loading starts only when the
 * constructor flag, network connectivity and the our_apps_enabled preference all allow it.
 * AdUtils.canShowAds is checked both before the request and again when the response arrives. Every
 * failure path calls onAppsLoaded with an empty list. On dismissal the DismissListener is notified
 * unless setDismissed(true) was called, and a resumed activity closes the dialog through the
 * lifecycle callbacks.
 */
package com.github.lanvotor.our_apps

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.github.lanvotor.Colors
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.our_apps.model.OurApp
import com.github.lanvotor.our_apps.model.RequestOurApp
import com.github.lanvotor.utils.AdUtils
import com.utils.ConnectionChecker
import logging.DebugLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passing shouldLoad as false skips the request, so this class then never calls onAppsLoaded.
 */
abstract class BaseOurAppsDialog @JvmOverloads constructor(
    private val shouldLoad: Boolean = true
) : DialogFragment(), Application.ActivityLifecycleCallbacks {

    private val logTag = "OurAppsBaseDialog_"
    private var link: String? = null
    private var dismissListener: DismissListener? = null
    private var notifyOnDismiss = true
    /**
     * While true, onDismiss skips the listener; subclasses change it through setDismissed.
     */
    private var dismissed = false
    private var mainColor: Int = Colors.primary

    /**
     * A return of -1 means no cap; subclasses override it to limit how many apps they receive.
     */
    open fun getMaxApps(): Int = -1

    private var shownApps: List<OurApp> = listOf()
    private var allApps: List<OurApp> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps Colors.primary when there are no arguments or the mainColor key is absent.
        mainColor = arguments?.getInt("mainColor", mainColor) ?: mainColor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isConnected = ConnectionChecker.isConnected(view.context)
        val ourAppsEnabled = PrefHelper.getInstance(view.context).getBoolean("our_apps_enabled")
        if (shouldLoad && isConnected && ourAppsEnabled) loadApps()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the subclass layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun loadApps() {
        // The response callback checks this again, because ads may be disallowed by the time the
        // reply arrives.
        if (!AdUtils.canShowAds(view?.context)) return
        ApiProvider.create(requireContext())
            .service()
            .enqueue(object : Callback<List<RequestOurApp>> {
                override fun onFailure(call: Call<List<RequestOurApp>>, t: Throwable) {
                    handleError(t.message)
                }

                override fun onResponse(
                    call: Call<List<RequestOurApp>>,
                    response: Response<List<RequestOurApp>>
                ) {
                    if (response.isSuccessful) {
                        val body: List<RequestOurApp>? = response.body()
                        if (body != null) {
                            if (body.isNotEmpty()) {
                                // Only the first entry's apps and link are used; any later entries
                                // are ignored.
                                val request = body.first()
                                handleApps(request.apps)
                                setLink(request.link)
                            } else {
                                handleError("there is no app")
                            }
                        } else {
                            handleError("response body null")
                        }
                    } else {
                        handleError("response is not success")
                    }
                }
            })
    }

    private fun handleError(message: String?) {
        DebugLog.error("resultError : $message", logTag)
        // An empty list tells subclasses that loading failed; shownApps and allApps keep their
        // previous values.
        onAppsLoaded(listOf())
    }

    private fun handleApps(apps: List<OurApp>) {
        DebugLog.info("resultSuccess", logTag)
        // An empty list, or ads being disallowed, only logs a warning, so onAppsLoaded is not
        // called in that case.
        if (apps.isNotEmpty() && AdUtils.canShowAds(view?.context)) {
            // Leave out the app this dialog is running in
            val packageName = view?.context?.packageName
            val ourApps = apps.filter { app -> app.packageName != packageName }.toList()
            // Example: if getMaxApps() returns 4 and 6 apps remain after filtering, the first 4
            // are passed on; if 3 remain, the size check fails and all 3 go through the else
            // branch.
            if (getMaxApps() != -1 && ourApps.size >= getMaxApps()) {
                onAppsLoaded(ourApps.subList(0, getMaxApps()))
                shownApps = ourApps.subList(0, getMaxApps())
                allApps = ourApps.toList().subList(0, getMaxApps())
            } else {
                onAppsLoaded(ourApps)
                shownApps = ourApps
                allApps = ourApps.toList()
            }
        } else {
            DebugLog.warning("there is no app")
        }
    }

    open fun onAppsLoaded(ourApps: List<OurApp>) {}

    protected fun setDismissed(dismissed: Boolean) {
        this.dismissed = dismissed
    }

    protected fun setLink(link: String?) {
        this.link = link
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss && !dismissed) {
            dismissListener?.onDismissed()
        }
    }

    interface DismissListener {
        fun onDismissed()
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    // Close the dialog once an activity comes back to the foreground
    override fun onActivityResumed(activity: Activity) {
        // The dialog unregisters before dismissing, so only the first resumed activity triggers a
        // dismissal; dismissAllowingStateLoss avoids the exception that dismiss throws after state
        // is saved.
        activity.application.unregisterActivityLifecycleCallbacks(this)
        dismissAllowingStateLoss()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
