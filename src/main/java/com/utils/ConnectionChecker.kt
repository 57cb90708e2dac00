/*
 * Reports whether the active network declares the internet capability, which says nothing about
 * whether traffic actually gets through.
 */
package com.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network state checks.
 */
object ConnectionChecker {

    /** True when the active network offers internet access. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        // If the service is missing, the method answers false instead of throwing.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network gives false.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
