package lockcore

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zalvabex.R

/**
 * Sets up what the lock screen needs before it shows: the stored lock and the notification
 * channel of the lock service.
 */
object LockInitializer {
    const val CHANNEL_ID = "lock_screen_service"

    fun init(context: Context) {
        LockStorage.get(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        context.getString(R.string.lock_app_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
    }
}
