/*
 * Forwards network events into a coroutine channel, true on onAvailable and false on onLost;
 * trySend never suspends the system callback and drops a value it cannot send.
 */
package com.prisanex.utils

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

@Suppress("DEPRECATION")
class ConnectivityCallback(private val producer: ProducerScope<Boolean>) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        producer.trySend(false)
    }
}
