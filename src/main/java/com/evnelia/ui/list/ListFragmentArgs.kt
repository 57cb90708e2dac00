/*
 * Reads and writes the list screen's two required strings. toBundle and fromBundle use the same
 * two keys, so a round trip gives back an equal object.
 */
package com.evnelia.ui.list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args arguments of the list destination in rt_nav_graph.
 */
data class ListFragmentArgs(
    val categoryName: String,
    val categoryKey: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("categoryName", categoryName)
        putString("categoryKey", categoryKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListFragmentArgs {
            bundle.classLoader = ListFragmentArgs::class.java.classLoader
            // A missing or null value makes requireNotNull throw IllegalArgumentException with
            // this message, before categoryKey is read.
            val categoryName = requireNotNull(bundle.getString("categoryName")) {
                "Argument \"categoryName\" is missing and does not have an android:defaultValue"
            }
            val categoryKey = requireNotNull(bundle.getString("categoryKey")) {
                "Argument \"categoryKey\" is missing and does not have an android:defaultValue"
            }
            return ListFragmentArgs(categoryName, categoryKey)
        }
    }
}
