package initializer

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the module's host activity for the helpers that are called without one (the storage
 * permission request). Only a weak reference is kept, so a finished activity is not leaked.
 */
object ActivityInitializer {
    private var activityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun init(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** The host activity given to [init], or null once it is finishing or gone. */
    @JvmStatic
    fun currentActivity(): Activity? = activityRef?.get()?.takeUnless { it.isFinishing || it.isDestroyed }
}
