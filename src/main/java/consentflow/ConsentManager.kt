package consentflow

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import consent.ConsentCallback

/**
 * Launches the consent dialog of ZalteTorConsentMain. The dialog stores the choice and runs the
 * caller's callback itself; without a dialog, the ad library's own consent form asks instead.
 */
object ConsentManager {
    const val DIALOG_TAG = "consent_dialog"

    private val launcher = object : ConsentCallback {
        override fun showDialogFromMediation(
            activity: AppCompatActivity,
            runnable: Runnable?,
            isForced: Boolean,
            isFromSplash: Boolean,
            fragment: DialogFragment?,
            triggerListener: (AppCompatActivity, Runnable) -> Unit
        ) {
            if (fragment == null) {
                val after = runnable?.let { Runnable { triggerListener(activity, it) } }
                consent.ConsentManager.showConsentDialog(activity, after, true) {}
                return
            }
            fragment.show(activity.supportFragmentManager, DIALOG_TAG)
        }
    }

    fun dialogLauncher(): ConsentCallback? = launcher
}
