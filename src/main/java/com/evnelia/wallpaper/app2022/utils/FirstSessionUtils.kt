/*
 * Reports a first session by reading a flag from private preferences named after the package, then
 * clearing it, so later calls return false until those preferences are cleared.
 */
package com.evnelia.wallpaper.app2022.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

fun isFirstSession(context: Context): Boolean {
    val isFirst = getPrefs(context).getBoolean("key_first_session", true)
    if (isFirst) {
        getPrefs(context).edit {
            putBoolean("key_first_session", false)
        }
    }
    return isFirst
}

private fun getPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
