package com.github.lanvotor.helper

import android.app.Activity
import android.app.Application
import com.github.lanvotor.update.UpdateDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.DebugLog

/**
 * Remote settings of the app: the in-app defaults (read back through [PrefHelper]) and, at start,
 * the fetch of the remote values followed by the update check.
 */
class ZalteTorConfigApp(private val app: Application) {

    /** Stores the in-app defaults; every PrefHelper getter falls back to them. */
    fun setRemoteDefaults(defaults: Map<String, Any>) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
        DebugLog.debug("${defaults.size} remote defaults set for ${app.packageName}", "CONFIG")
    }

    companion object {
        /**
         * Fetches and activates the remote values, then runs the update check; [listener] hears
         * exactly once whether the app goes on.
         */
        @JvmStatic
        fun checkInit(activity: Activity, listener: UpdateDialog.UpdateListener) {
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
                DebugLog.debug("remote config fetched, new values: ${task.isSuccessful && task.result == true}", "CONFIG")
                UpdateDialog.check(activity, listener)
            }
        }
    }
}
