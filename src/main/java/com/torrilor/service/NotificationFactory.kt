/*
 * Makes sure the low-importance alarm channel exists, then wraps a request to the alarm service in
 * a PendingIntent that serves as the stop action. It returns an unbuilt builder, so the caller can
 * still change it before building and posting it.
 */
package com.torrilor.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evnelia.wallpaper.app2022.R

/**
 * The armed alarm's foreground notification. Its stop action starts [DontTouchAlarmService] with
 * the "stopAlarm" extra, which disarms and stops the sound.
 */
object NotificationFactory {

    /**
     * The channel created in create and the builder must use this same id.
     */
    const val CHANNEL_ID = "dt_alarm"

    @JvmStatic
    fun create(context: Context): NotificationCompat.Builder {
        // Channels exist only from API 26. Creating a channel again with the same id adds no
        // second one, so each call to create reuses the single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.dt_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val stopIntent = DontTouchAlarmService.createIntent(context).putExtra("stopAlarm", true)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its extras. FLAG_IMMUTABLE is required from API 31.
        val stop = PendingIntent.getService(
            context,
            0,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Being ongoing, the notification cannot be swiped away, and the stop action has no icon
        // (0).
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.dt_ic_notification)
            .setContentTitle(context.getString(R.string.dt_notification_title))
            .setContentText(context.getString(R.string.dt_notification_text))
            .setOngoing(true)
            .addAction(0, context.getString(R.string.dt_notification_stop), stop)
    }
}
