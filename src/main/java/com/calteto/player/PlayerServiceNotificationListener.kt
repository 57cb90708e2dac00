package com.calteto.player

import android.app.Notification
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class PlayerServiceNotificationListener(private val service: PlayerService) :
    PlayerNotificationManager.NotificationListener {

    /**
     * Any cancellation, by the user or not, ends the service.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        super.onNotificationCancelled(notificationId, dismissedByUser)
        service.stopSelf()
    }

    /**
     * Nothing is added here beyond the default handling.
     */
    override fun onNotificationPosted(
        notificationId: Int, notification: Notification, ongoing: Boolean
    ) {
        super.onNotificationPosted(notificationId, notification, ongoing)
    }
}
