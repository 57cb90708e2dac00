package com.zalvabex.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalvabex.lockers.Locker

/**
 * Safe Args arguments of the create-password destination in lock_nav_graph.
 */
data class CreatePassFragmentArgs(val locker: Locker) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("locker", locker) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePassFragmentArgs {
            bundle.classLoader = CreatePassFragmentArgs::class.java.classLoader
            val locker = requireNotNull(bundle.getSerializable("locker") as Locker?) {
                "Argument \"locker\" is missing and does not have an android:defaultValue"
            }
            return CreatePassFragmentArgs(locker)
        }
    }
}
