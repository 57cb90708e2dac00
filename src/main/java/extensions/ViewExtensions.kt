package extensions

import android.view.View

/**
 * Java-style access to the view visibility helpers.
 */
object ViewExtensions {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()
}
