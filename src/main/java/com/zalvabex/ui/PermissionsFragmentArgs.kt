package com.zalvabex.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalvabex.lockers.Locker

/**
 * Safe Args arguments of the permissions destination in lock_nav_graph.
 */
data class PermissionsFragmentArgs(val locker: Locker, val pass: String, val pin: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("locker", locker)
        putString("pass", pass)
        putString("pin", pin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionsFragmentArgs {
            bundle.classLoader = PermissionsFragmentArgs::class.java.classLoader
            val locker = requireNotNull(bundle.getSerializable("locker") as Locker?) {
                "Argument \"locker\" is missing and does not have an android:defaultValue"
            }
            val pass = requireNotNull(bundle.getString("pass")) {
                "Argument \"pass\" is missing and does not have an android:defaultValue"
            }
            val pin = requireNotNull(bundle.getString("pin")) {
                "Argument \"pin\" is missing and does not have an android:defaultValue"
            }
            return PermissionsFragmentArgs(locker, pass, pin)
        }
    }
}
