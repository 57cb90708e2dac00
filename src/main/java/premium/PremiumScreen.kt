package premium

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import paywall.PaywallManager

/**
 * Remote-config key whose value is the Adapty paywall id of the premium screen. An empty value
 * turns the paywall off (PaywallManager then only runs its close step).
 */
const val PREMIUM_PAYWALL_ID_KEY = "premium_paywall_id"

/**
 * Opens the premium screen: the Adapty paywall overlay, shown as soon as it has loaded. [source]
 * names the entry point (e.g. "toolbar") and prefixes the paywall's analytics events.
 */
fun FragmentActivity.openPremiumScreen(source: String) {
    val activity = this as? AppCompatActivity ?: return
    PaywallManager.showPaywall(activity, PREMIUM_PAYWALL_ID_KEY, source, true, null)
}
