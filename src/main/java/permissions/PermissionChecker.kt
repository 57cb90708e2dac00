package permissions

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.utils.PermissionUtil

/** The three grants the lock screen needs. */
object PermissionChecker {

    /** May draw over other apps. */
    fun isOverlayGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** May read the call state, to step aside during calls. */
    fun isPhoneGranted(context: Context): Boolean =
        PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)

    /** The system's own secure lock is off, so this lock is the one the user meets. */
    fun isLockGranted(context: Context): Boolean =
        !(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure
}
