package utils

import android.view.View
import android.view.ViewGroup

/**
 * View tree helpers of the ad views.
 */
object ViewUtils {
    /** Detaches [view] from its parent, if it has one. */
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
