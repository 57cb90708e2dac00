/*
 * Posts and maintains one silent, ongoing notification under id 543, whose content comes from
 * mutable companion fields that the builder's setters fill. A builder call such as
 * setNotifications followed by showNotification first checks a stored grant flag and a per-package
 * enabled preference. It then shows either a title and message with a large icon, or a RemoteViews
 * row of 3 to 6 shortcut buttons that each relaunch the app with extras. The companion's
 * checkNotifPermission and changeNotifStatus request the runtime permission, store the result in
 * that same preference, and rebuild or cancel the notification through savePrefAndRefresh.
 * handleNotifClick later detects a launch from the notification by the extra that every click
 * intent carries.
 */
package com.github.lanvotor.staticnotif

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import com.utils.AppUtils
import com.utils.PermissionUtil
import com.utils.R
import analytics.AnalyticsTracker
import analyticsbase.AnalyticsProvider
import logging.DebugLog

class StaticNotification {

    /**
     * Callback run by handleNotifClick when the activity was launched from this notification.
     */
    interface OnStaticNotifClickListener {
        fun onClick()
    }

    /**
     * The setters write into the shared companion fields, not into this instance, so values
     * outlive the builder; e.g. after setContent and then setNotifications on a new builder,
     * largeIcon is still set and showNotification takes the title/message branch.
     */
    class StaticNotificationBuilder(private val context: Context) {

        fun setContent(
            title: String,
            message: String,
            largeIcon: Int,
            smallIcon: Int,
        ): StaticNotificationBuilder {

            // A non-null largeIcon makes showNotification and savePrefAndRefresh take the title/message
            // branch instead of the RemoteViews layout.
            Companion.title = title
            Companion.message = message
            Companion.largeIcon = largeIcon
            Companion.smallIcon = smallIcon

            return this
        }

        /**
         * Leaves notifList untouched, so createRemoteViews still fills any list stored earlier
         * next to this image.
         */
        fun setSmallIconAndImage(
            @DrawableRes smallIcon: Int,
            @DrawableRes image: Int?
        ): StaticNotificationBuilder {
            Companion.smallIcon = smallIcon
            Companion.imageRes = image
            return this
        }

        fun setNotifications(
            smallIcon: Int,
            notifList: List<StaticNotifModel>,
            background: Int?,
            textColor: Int?,
        ): StaticNotificationBuilder {

            Companion.smallIcon = smallIcon
            Companion.notifList = notifList
            // A null background falls back to the ryt drawable, so backgroundRes is non-null after
            // this call.
            Companion.backgroundRes = background ?: com.github.lanvotor.R.drawable.ryt
            Companion.textColor = textColor

            return this
        }

        fun show() = showNotification()

        /**
         * The lint check is suppressed; posting is gated instead on PrefHelper's isGranted flag
         * just below.
         */
        @SuppressLint("MissingPermission")
        fun showNotification() {

            val hasNotificationPermission = PrefHelper.getPref(context).isGranted()
            // Without that flag, any notification already posted under id 543 is removed instead
            // of left showing.
            if (!hasNotificationPermission) {
                cancelNotification(context)
                return
            }

            // create the notification channel on Android O and above
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val staticChannel = NotificationChannel(
                    "static_channel_id",
                    "static_channel_name",
                    importance
                ).apply {
                    description = "static_channel_description"
                    setSound(null, null)
                }

                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id already exists does not change its importance, so
                // running this on every show only refreshes its name and description.
                notificationManager.createNotificationChannel(staticChannel)
            }

            // The launch intent is null when the package has no launcher activity; in that case no
            // content intent is attached.
            val staticIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                // handleNotifClick only tests that this extra is non-null, so its value acts as a
                // marker.
                putExtra("static_event_name", "static_event_name")
                AppUtils.prepareLaunchIntent(this)
            }

            val pendingIntent = if (staticIntent != null) {
                // Request code 83091 differs from the button codes 25636 to 25641, so
                // FLAG_UPDATE_CURRENT on one does not overwrite another's extras; PendingIntent
                // matching ignores extras.
                PendingIntent.getActivity(context, 83091, staticIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                null
            }

            // check shared preferences if notification is enabled
            val sharedPref: SharedPreferences = context.getSharedPreferences(context.packageName + "static_pref_name", Context.MODE_PRIVATE)
            // The preference defaults to notifEnabled (true), so nothing blocks the notification
            // until savePrefAndRefresh stores false. When it is false, this returns without
            // cancelling one that is already shown.
            val canShowNotif = sharedPref.getBoolean("${context.packageName}static_pref_key_name", notifEnabled)
            if (!canShowNotif) return

            // smallIcon!! throws unless a setter ran first; all three setters assign it. Ongoing
            // keeps the notification from being swiped away, and silence is set both here and on
            // the channel.
            val notifyBuilder = NotificationCompat.Builder(context, "static_channel_id")
                .setSmallIcon(smallIcon!!)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(null)
                .setSilent(true)
                .setOngoing(true)

            if (pendingIntent != null) {
                notifyBuilder.setContentIntent(pendingIntent)
            }

            // decodeResource turns the drawable id into the Bitmap that setLargeIcon needs.
            if (largeIcon != null) {
                notifyBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon!!))
                    .setContentTitle(title).setContentText(message)
            } else {
                notifyBuilder.setCustomContentView(createRemoteViews())
            }

            // The built Notification stays readable through the public companion field. Both
            // cancel paths use the same id 543, so re-posting replaces the notification instead of
            // adding a second one.
            notification = notifyBuilder.build()
            notification?.let { NotificationManagerCompat.from(context).notify(543, it) }
        }

        private fun cancelNotification(context: Context) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(543)
        }

        /**
         * mIv gets imageRes when it is set; the shortcut section is filled only for a non-empty
         * notifList.
         */
        private fun createRemoteViews(): RemoteViews {
            val remoteViews = RemoteViews(context.packageName, R.layout.static_small_ntif)

            imageRes?.let { remoteViews.setImageViewResource(R.id.mIv, it) }

            if (notifList.isNotEmpty()) {
                // An empty list skips this block, but sizes 1, 2 or 7 and above throw
                // IllegalArgumentException out of showNotification; the id arrays below have
                // exactly six slots.
                require(notifList.size in 3..6) { "mNotifList list size is either smaller than 3 or greater than 6" }

                backgroundRes?.let { remoteViews.setInt(R.id.cl, "setBackgroundResource", it) }

                // The three id arrays are parallel: index i picks the icon, the label and the
                // clickable container of slot i.
                val imageViews = intArrayOf(
                    R.id.mIv0,
                    R.id.mIv1,
                    R.id.mIv2,
                    R.id.mIv3,
                    R.id.mIv4,
                    R.id.mIv5
                )
                val textViewArray =
                    intArrayOf(R.id.mTv0, R.id.mTv1, R.id.mTv2, R.id.mTv3, R.id.mTv4, R.id.mTv5)
                val layoutList = intArrayOf(
                    R.id.mLayout0,
                    R.id.mLayout1,
                    R.id.mLayout2,
                    R.id.mLayout3,
                    R.id.mLayout4,
                    R.id.mLayout5
                )

                // set layouts visibility
                layoutList.forEachIndexed { index, layoutId ->
                    remoteViews.setViewVisibility(
                        layoutId,
                        if (notifList.size > index) View.VISIBLE else View.GONE
                    )
                }

                notifList.forEachIndexed { i, notif ->
                    // set image
                    remoteViews.setImageViewResource(imageViews[i], notif.image)
                    // set text
                    remoteViews.setTextViewText(textViewArray[i], notif.title)
                    // Without textColor, the layout's own text color stays.
                    textColor?.let { color ->
                        remoteViews.setTextColor(textViewArray[i], color)
                    }

                    // adding click listener
                    val intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
                    intent?.putExtra("static_event_name", "static_event_name")
                    intent?.putExtra("static_notif_btn_id", notif.btnId)
                    AppUtils.prepareLaunchIntent(intent)
                    // Assigning flags replaces any flags set earlier on this intent. CLEAR_TASK
                    // together with NEW_TASK starts the app's task fresh from the launcher
                    // activity.
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

                    val pendingIntent = if (intent != null) {
                        // Per-slot request codes 25636+i (slot 2 uses 25638) keep each button's
                        // PendingIntent distinct; otherwise intents that differ only in the btnId
                        // extra would match and overwrite each other.
                        PendingIntent.getActivity(context, 25636 + i, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    } else {
                        null
                    }
                    if (pendingIntent != null) {
                        // The click target is the whole slot container, not just its image.
                        remoteViews.setOnClickPendingIntent(layoutList[i], pendingIntent)
                    }
                }
            }

            return remoteViews
        }
    }

    companion object {

        /**
         * Holds the last Notification built by showNotification; it stays null until one is built.
         */
        var notification: Notification? = null

        /**
         * These fields are process-wide state shared by all builders and reread by
         * savePrefAndRefresh; they live only in memory, not in preferences.
         */
        private var smallIcon: Int? = null

        private var largeIcon: Int? = null
        private var title: String? = null
        private var message: String? = null

        private var imageRes: Int? = null

        var notifList: List<StaticNotifModel> = listOf()
        private var backgroundRes: Int? = null
        private var textColor: Int? = null

        /**
         * Never reassigned in this class, so every read of the enabled preference defaults to
         * true.
         */
        private var notifEnabled: Boolean = true

        /**
         * True only when AdUtils.isAllowed passes and tag equals the stored showcase name, where
         * an empty stored value counts as "main"; e.g. tag "main" matches a blank preference. The
         * && skips the preference read when the first check fails.
         */
        fun isShowCase(context: Context?, tag: String): Boolean {
            return run {
                AdUtils.isAllowed(context) && run {
                    val currentShowcase = PrefHelper.getPref(context!!)
                        .getString("static_notif_show_case")
                        .ifEmpty { "main" }
                    tag == currentShowcase
                }
            }
        }

        /**
         * Reports whether any content is configured: e.g. a title without a message, with no
         * smallIcon and no list, yields false, while smallIcon alone yields true.
         */
        fun hasContent(): Boolean {
            val hasTitle = title != null
            val hasSmallIcon = smallIcon != null
            val hasMessage = message != null
            val hasNotifList = notifList.isNotEmpty()

            DebugLog.debug("notification has title : $hasTitle / message : $hasMessage / smallIcon : $hasSmallIcon")
            return (hasTitle && hasMessage) || hasSmallIcon || hasNotifList
        }

        /**
         * FLAG_DEBUGGABLE is set on debuggable builds, so the early exit below applies only to
         * them.
         */
        private fun isDebuggable(activity: Activity): Boolean {
            return (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        @SuppressLint("InlinedApi")
        fun checkNotifPermission(activity: Activity, runnable: Runnable?) {
            // Below Android 13 there is no runtime notification permission; debuggable builds show
            // a toast and continue at once.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && isDebuggable(activity)) {
                Toast.makeText(activity, "You don't need to grant notification permission", Toast.LENGTH_SHORT).show()
                runnable?.run()
                DebugLog.info("device version is under android 13")
                return
            }

            if (PermissionUtil.hasNotificationPermission(activity)) {
                runnable?.run()
                DebugLog.info("notification permission already granted")
                return
            }

            // With no configured content the request is skipped and the caller continues. When
            // runnable is null, this check does not stop the request.
            if (!hasContent() && runnable != null) {
                runnable.run()
                return
            }

            val sharedPref: SharedPreferences = activity.getSharedPreferences("${activity.packageName}static_pref_name", Context.MODE_PRIVATE)
            // Per-app count of prompts; once it reaches 2, no further request is made.
            val permissionAsked = sharedPref.getInt("permission_asked", 0)

            if (permissionAsked >= 2) {
                runnable?.run()
                DebugLog.info("Notification permission will not be asked more than 2 times")
                return
            }

            // Incremented before the request, so the count rises even if the callback never runs;
            // e.g. a stored 1 becomes 2, and later calls stop at the check above.
            sharedPref.edit().putInt("permission_asked", permissionAsked.plus(1)).apply()

            PermissionUtil.requestNotificationPermission(activity) { granted ->
                savePrefAndRefresh(activity, isGranted = isNotifActive(activity))
                AnalyticsTracker
                    .analytics(AnalyticsProvider).logEvent("static_notif_permission_${if (granted) "enabled" else "disabled"}", null)

                runnable?.run()
            }
        }

        /**
         * Enabling asks for the permission and stores the result, while disabling stores false
         * without asking. finished is invoked on every path, including when there is no content.
         */
        fun changeNotifStatus(activity: Activity, isEnabled: Boolean, finished: (() -> Unit)? = null) {
            if (!hasContent()) {
                finished?.invoke()
                return
            }

            if (isEnabled) {
                PermissionUtil.requestNotificationPermission(activity) { granted ->
                    savePrefAndRefresh(activity, isGranted = granted)
                    finished?.invoke()
                }
            } else {
                savePrefAndRefresh(activity, isGranted = false)
                finished?.invoke()
            }
        }

        /**
         * Writes isGranted under the same key that showNotification and isNotifActive read, then
         * rebuilds from the companion fields. apply updates the in-memory preferences immediately,
         * so the read-back equals isGranted.
         */
        private fun savePrefAndRefresh(activity: Activity, isGranted: Boolean) {
            val sharedPref: SharedPreferences = activity.getSharedPreferences("${activity.packageName}static_pref_name", Context.MODE_PRIVATE)
            sharedPref.edit().putBoolean("${activity.packageName}static_pref_key_name", isGranted).apply()

            // refresh notification
            val prefEnabled = sharedPref.getBoolean("${activity.packageName}static_pref_key_name", notifEnabled)
            if (prefEnabled) {
                // Checks largeIcon first, then a single image, and otherwise uses the shortcut
                // list; each !! throws if the fields that branch needs were never set.
                if (largeIcon != null) {
                    StaticNotificationBuilder(activity)
                        .setContent(title!!, message!!, largeIcon!!, smallIcon!!)
                        .showNotification()
                } else {
                    if (imageRes != null) {
                        StaticNotificationBuilder(activity)
                            .setSmallIconAndImage(smallIcon!!, imageRes!!)
                            .showNotification()
                    } else {
                        StaticNotificationBuilder(activity)
                            .setNotifications(smallIcon!!, notifList, backgroundRes, textColor)
                            .showNotification()
                    }
                }
            } else {
                // Uses the same id 543 as showNotification, so disabling removes the ongoing
                // notification.
                NotificationManagerCompat.from(activity).cancel(543)
            }
        }

        /**
         * True only when the stored preference (default true) is on and PermissionUtil reports the
         * permission as held.
         */
        fun isNotifActive(activity: Activity): Boolean {
            val sharedPref: SharedPreferences = activity.getSharedPreferences("${activity.packageName}static_pref_name", Context.MODE_PRIVATE)
            val notificationFromPref = sharedPref.getBoolean("${activity.packageName}static_pref_key_name", notifEnabled)
            return notificationFromPref && PermissionUtil.hasNotificationPermission(activity)
        }

        fun handleNotifClick(activity: Activity, onStaticNotifClickListener: OnStaticNotifClickListener) {
            // The content intent and every button intent carry this extra, so a tap anywhere on
            // the notification triggers onClick; button taps also carry static_notif_btn_id, which
            // tells them apart.
            if (activity.intent.getStringExtra("static_event_name") != null) {
                onStaticNotifClickListener.onClick()
            }
        }
    }

}
