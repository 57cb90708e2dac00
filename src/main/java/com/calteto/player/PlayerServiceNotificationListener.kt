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
     * While playback goes on the service runs in the foreground with this notification, so the
     * system does not stop it when the app leaves the screen.
     */
    override fun onNotificationPosted(
        notificationId: Int, notification: Notification, ongoing: Boolean
    ) {
        super.onNotificationPosted(notificationId, notification, ongoing)
        if (ongoing) service.startForeground(notificationId, notification)
    }
}
