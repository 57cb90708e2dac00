package placements

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.github.lanvotor.helper.PrefHelper
import paywall.PaywallManager
import premium.PREMIUM_PAYWALL_ID_KEY

/**
 * Paywall placements: the remote "show_subs_screen" names the point of the app where the premium
 * paywall is offered (e.g. "app_open"). Only free users see it.
 */
private fun Activity.activePlacement(): String? {
    val helper = PrefHelper.getInstance(this)
    if (!helper.isFreeUser()) return null
    return helper.getString("show_subs_screen").takeIf { it.isNotBlank() }
}

/** Loads the paywall of the active placement ahead of time, without showing it. */
fun Activity.preloadPlacements() {
    val placement = activePlacement() ?: return
    val activity = this as? AppCompatActivity ?: return
    PaywallManager.showPaywall(activity, PREMIUM_PAYWALL_ID_KEY, placement, false, null)
}

/**
 * Offers the paywall if [placement] is the active one; [onDone] runs when it is closed, or at once
 * when nothing is shown.
 */
fun Activity.showAppOpenPlacement(placement: String, onDone: () -> Unit) {
    val activity = this as? AppCompatActivity
    if (activity == null || activePlacement() != placement) {
        onDone()
        return
    }
    PaywallManager.showPaywall(activity, PREMIUM_PAYWALL_ID_KEY, placement, true, Runnable { onDone() })
}
