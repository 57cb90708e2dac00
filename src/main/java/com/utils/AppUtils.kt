package com.utils

import android.content.Context
import android.content.Intent

/**
 * Marks intents that open the app from somewhere other than the launcher (static notification,
 * player notification, call screen cards) so the intro can tell them apart from a plain launch.
 */
object AppUtils {
    /** Boolean extra set on intents prepared here. */
    const val EXTRA_CUSTOM_INTENT = "zaltetor_custom_intent"

    /** Int extra naming the drawer item MainActivity opens on arrival. */
    const val EXTRA_MENU_ID = "ringtone_menu_id"

    /**
     * Marks [intent] as a custom launch ([isCustom]) and, when [menuId] is not -1, asks
     * MainActivity to open that menu item. A null intent is ignored.
     */
    @JvmStatic
    @JvmOverloads
    fun prepareIntent(intent: Intent?, isCustom: Boolean = true, menuId: Int = -1) {
        if (intent == null) return
        intent.putExtra(EXTRA_CUSTOM_INTENT, isCustom)
        if (menuId != -1) intent.putExtra(EXTRA_MENU_ID, menuId)
    }

    /** Prepares the app's launcher intent for a launch from a notification. */
    @JvmStatic
    fun prepareLaunchIntent(intent: Intent?) = prepareIntent(intent, true)

    /** Whether [intent] was prepared as a custom launch. */
    @JvmStatic
    fun isCustomIntent(intent: Intent?): Boolean =
        intent?.getBooleanExtra(EXTRA_CUSTOM_INTENT, false) == true

    /** The application's label. */
    @JvmStatic
    fun getAppName(context: Context?): String {
        val ctx: Context = context ?: return ""
        return ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
    }
}
