package com.utils

import android.app.Notification
import android.app.Service
import android.os.Build

/**
 * Starts a service in the foreground, passing the service type where the platform takes one.
 */
object ForegroundNotifier {
    @JvmStatic
    fun startForeground(service: Service, id: Int, notification: Notification, type: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, type)
        } else {
            service.startForeground(id, notification)
        }
    }
}
