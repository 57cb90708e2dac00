/*
 * Fragment helpers that do nothing once the fragment has no activity or context, plus a check that
 * an activity is gone.
 */
package extensions

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.lanvotor.utils.AdUtils

fun Fragment.logEvent(name: String) {
    activity?.run { analytics.logEvent(name) }
}

fun Fragment.showToast(text: String) {
    context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}

fun isActivityGone(activity: Activity?) = !AdUtils.isActivityAlive(activity)
