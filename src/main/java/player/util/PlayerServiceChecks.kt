/*
 * Static helpers that report whether the app is debuggable, supply the PendingIntent flags to use,
 * and check whether PlayerService is running.
 */
package player.util

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context

import com.calteto.player.PlayerService

class PlayerServiceChecks {
    companion object {
        /**
         * A non-null override wins; otherwise the FLAG_DEBUGGABLE bit of the application flags
         * decides.
         */
        private fun isDebuggableWithOverride(context: Context, debuggable: Boolean?): Boolean {
            if (debuggable != null) {
                return debuggable
            }
            return (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        fun isDebuggable(context: Context): Boolean {
            return isDebuggableWithOverride(context, null)
        }

        /**
         * Immutable plus update-current, so a re-created matching PendingIntent keeps its identity
         * but takes the new extras.
         */
        val pendingIntentFlags: Int
            get() = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT


        fun isPlayerServiceRunning(activity: Activity): Boolean {
            val manager: ActivityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Passing Int.MAX_VALUE requests the whole list, and a service matches when its class
            // name equals PlayerService's fully qualified name.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                val className = service.service.className
                if (PlayerService::class.java.name == className) {
                    return true
                }
            }
            return false
        }
    }
}
