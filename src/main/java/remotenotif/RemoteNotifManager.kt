package remotenotif

import android.app.Activity
import notification.RemoteNotification

/**
 * Recognises a start from a remote notification.
 */
object RemoteNotifManager {
    /** Calls [listener] when [activity] was opened by a remote notification; counts each tap once. */
    @JvmStatic
    fun initFB(activity: Activity, listener: RemoteNotification.OnClickListener) {
        val intent = activity.intent ?: return
        if (intent.getBooleanExtra(RemoteNotification.EXTRA_CLICK, false)) {
            intent.removeExtra(RemoteNotification.EXTRA_CLICK)
            listener.onClick()
        }
    }
}
