package com.github.lanvotor.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.util.TypedValue
import com.github.lanvotor.helper.PrefHelper
import com.utils.ConnectionChecker
import kotlin.math.roundToInt

/**
 * Small checks shared by the ad classes: activity/context liveness, debug/test mode and whether
 * ads may be shown.
 */
object AdUtils {

    enum class AdErrors(val message: String) {
        NULL_ENABLE_KEY("enable key is null, the ad is treated as enabled"),
        NULL_ID_KEY("ad id key is null, the test id is used"),
        INIT_FAILED("ad network initialisation failed")
    }

    /** The Activity behind [context], unwrapping ContextWrappers; null for a non-activity context. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    /** Not null, not finishing and not destroyed. */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean = isActivityAlive(activity)

    /** A context is alive unless it belongs to an activity that is finishing or destroyed. */
    @JvmStatic
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        val activity = findActivity(context) ?: return true
        return isActivityAlive(activity)
    }

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = isContextAlive(context)

    @JvmStatic
    fun isSameActivity(first: Activity?, second: Activity?): Boolean =
        first != null && first === second

    /** Whether the app is a debuggable build. */
    @JvmStatic
    fun isDebug(context: Context?): Boolean {
        val info = context?.applicationInfo ?: return false
        return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun isDebuggable(context: Context?): Boolean = isDebug(context)

    @JvmStatic
    fun isDebugMode(context: Context?): Boolean = isDebug(context)

    /** Test mode (test ad ids) is on in debuggable builds. */
    @JvmStatic
    fun isTestMode(context: Context?): Boolean = isDebug(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean =
        context != null && ConnectionChecker.isConnected(context)

    /** The context is alive and the user is not premium. */
    @JvmStatic
    fun canShowAds(context: Context?): Boolean =
        isContextAlive(context) && PrefHelper.getInstance(context!!).canShowAds()

    /** Ads may be requested: they may be shown and the device is online. */
    @JvmStatic
    fun canLoadAds(context: Context?): Boolean = canShowAds(context) && isOnline(context)

    /** A dialog may be shown on [activity]: it is alive and its state is not saved yet. */
    @JvmStatic
    fun canShowDialog(activity: Activity?): Boolean {
        if (!isActivityAlive(activity)) return false
        val fragmentActivity = activity as? androidx.fragment.app.FragmentActivity ?: return true
        return !fragmentActivity.supportFragmentManager.isStateSaved
    }

    /** A user action may go on: the activity is alive. */
    @JvmStatic
    fun canProceed(activity: Activity?): Boolean = isActivityAlive(activity)

    /** Ad-related extras (static notification, showcases) are allowed for non-premium users. */
    @JvmStatic
    fun isAllowed(context: Context?): Boolean = canShowAds(context)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
            .roundToInt()
}
