package com.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.github.lanvotor.utils.AdUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission checks and requests. Requests go through the activity's result registry, so
 * the caller gets the answer without overriding onRequestPermissionsResult.
 */
object PermissionUtil {
    private val requestCounter = AtomicInteger()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Notifications may be posted: the runtime permission (API 33+) and the app's switch. */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        ) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Asks for POST_NOTIFICATIONS where it exists; [onResult] gets whether notifications may be posted. */
    @JvmStatic
    fun requestNotificationPermission(activity: Activity, onResult: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onResult(hasNotificationPermission(activity))
            return
        }
        request(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS)) {
            onResult(hasNotificationPermission(activity))
        }
    }

    /**
     * Asks for [permissions]; [onDone] runs once the answer is in, whatever it is. Without an
     * activity behind [context] nothing is asked and [onDone] runs at once.
     */
    @JvmStatic
    fun requestPermissions(context: Context?, onDone: Runnable, vararg permissions: String) {
        val activity = AdUtils.findActivity(context)
        if (activity == null) {
            onDone.run()
            return
        }
        request(activity, arrayOf(*permissions)) { onDone.run() }
    }

    /**
     * Asks for the permission that reading media of [mediaType] ("image", "video" or "audio")
     * needs on this platform. [onGranted] runs when it is granted, and also when it is denied if
     * [runIfDenied] is true.
     */
    @JvmStatic
    fun requestPermission(activity: Activity?, onGranted: Runnable, mediaType: String, runIfDenied: Boolean) {
        if (!AdUtils.isActivityAlive(activity)) return
        val permission = mediaPermission(mediaType)
        request(activity!!, arrayOf(permission)) { granted ->
            if (granted || runIfDenied) onGranted.run()
        }
    }

    private fun mediaPermission(mediaType: String): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return Manifest.permission.READ_EXTERNAL_STORAGE
        return when (mediaType) {
            "video" -> Manifest.permission.READ_MEDIA_VIDEO
            "audio" -> Manifest.permission.READ_MEDIA_AUDIO
            else -> Manifest.permission.READ_MEDIA_IMAGES
        }
    }

    /** [onResult] gets true when every permission is granted. */
    private fun request(activity: Activity, permissions: Array<String>, onResult: (Boolean) -> Unit) {
        val missing = permissions.filterNot { hasPermission(activity, it) }
        if (missing.isEmpty()) {
            onResult(true)
            return
        }
        if (activity !is ComponentActivity) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 0)
            onResult(false)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_util_${requestCounter.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            onResult(missing.all { result[it] == true || hasPermission(activity, it) })
        }
        launcher.launch(missing.toTypedArray())
    }
}
