/*
 * Handles broadcasts that either re-arm the notification alarm after boot or show a notification
 * when the app's own remote action arrives. Icon ids come from intent extras and fall back to the
 * app icon (small) and 0 (large), then go to AlarmHelper. A notification needs three things: the
 * action matches packageName plus ".remote_notif", the "notif_enabled" preference is true, and the
 * internet is available.
 */
package com.dalrevio.remote

import alarm.AlarmHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.github.lanvotor.helper.PrefHelper
import notification.RemoteHelper

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Resource id of the application's own icon, used when the intent carries no "small_icon_key"
     * extra or there is no intent at all.
     */
    private fun getAppIcon(context: Context): Int {
        return context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).icon
    }

    override fun onReceive(context: Context, intent: Intent?) {

        var smallIcon = if (intent != null) {
            intent.getIntExtra("small_icon_key", getAppIcon(context))
        } else getAppIcon(context)
        var largeIcon = if (intent != null) {
            intent.getIntExtra("large_icon_key", 0)
        } else 0
        Log.d("RemoteNotification_", "onReceive: smallIcon : $smallIcon")

        val alarmHelper = AlarmHelper(context, smallIcon, largeIcon)
        val action = intent?.action
        // For a package named a.b this is "a.b.remote_notif", so only broadcasts built with this
        // app's package name can raise the alert.
        val packageAction = context.packageName + ".remote_notif"

        val prefHelper = PrefHelper.getInstance(context)
        val notifEnabled = prefHelper.getBoolean("notif_enabled")
        val isNotificationEnabled = notifEnabled && prefHelper.isInternetAvailable()

        Log.d("RemoteNotification_", "onReceive: notification enabled : $isNotificationEnabled")

        val remoteHelper = RemoteHelper(context)
        val alert = action == packageAction && isNotificationEnabled

        // Boot reschedules the alarm even with notifications off, at the stored "notif_hour"
        // (the boot broadcast carries no hour).
        if (action == Intent.ACTION_BOOT_COMPLETED) {
            alarmHelper.setAlarm(prefHelper.getInt("notif_hour"))
            remoteHelper.update(false)
        } else if (alert) {
            Log.d("RemoteNotification_", "onReceive: alert now!")
            alarmHelper.showNotification()
        }
    }
}
