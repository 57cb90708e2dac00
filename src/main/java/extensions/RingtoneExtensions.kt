package extensions

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Logs the text under the ringtone tag, as an error when isError is true.
 */
fun String.log(isError: Boolean = false) {
    if (isError) Log.e("RingtoneModule", this) else Log.d("RingtoneModule", this)
}

/**
 * Runs navigate only while the fragment's controller is still on destinationId, so a second tap
 * during a transition (or a tap after leaving) does not navigate twice or from the wrong place.
 */
fun navigateSafely(fragment: Fragment, destinationId: Int, navigate: () -> Unit) {
    if (!fragment.isAdded) return
    if (fragment.findNavController().currentDestination?.id == destinationId) {
        navigate()
    }
}
