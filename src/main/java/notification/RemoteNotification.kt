/*
 * Builds a launch intent marked with EXTRA_CLICK, wraps it in a PendingIntent, makes sure the
 * channel exists on Android 8 and later, and posts one auto-cancelling notification under a fixed
 * id.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Opening the app from a remote (scheduled) notification.
 */
object RemoteNotification {
    /** Boolean extra on the intent a remote notification opens. */
    const val EXTRA_CLICK = "remote_notification_click"
    private const val CHANNEL_ID = "remote_notification"
    /**
     * A fixed id means each show replaces the notification that is still displayed.
     */
    private const val NOTIFICATION_ID = 7302

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Shows the remote notification; tapping it opens the launcher activity with [EXTRA_CLICK].
     * A [largeIcon] of 0 shows none. Nothing shows without a launcher activity.
     */
    fun show(context: Context, smallIcon: Int, largeIcon: Int, title: String, text: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtra(EXTRA_CLICK, true)
        // CLEAR_TOP finishes activities above the launcher activity when it is already in the
        // task.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Reusing the notification id as request code with FLAG_UPDATE_CURRENT updates the one
        // pending intent rather than adding another; FLAG_IMMUTABLE is required when targeting
        // Android 12.
        val contentIntent = PendingIntent.getActivity(
            context, NOTIFICATION_ID, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists leaves the user's settings on it unchanged.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Remote notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        if (largeIcon != 0) {
            // decodeResource gives null for resources it cannot decode as a bitmap, such as vector
            // drawables; then no large icon is set.
            BitmapFactory.decodeResource(context.resources, largeIcon)?.let { builder.setLargeIcon(it) }
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
    }
}
