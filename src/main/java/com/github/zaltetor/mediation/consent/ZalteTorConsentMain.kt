/*
 * Static entry points for reading, storing and asking for the user's consent. showDialogIfNeeded
 * checks that the activity is valid, skips the dialog when an answer is already stored (unless
 * forced) or when the setup disables it, dismisses any copy already shown, and then asks the
 * ConsentManager launcher on the UI thread. Callbacks are run through runOnUiIfAllowed, so they
 * are dropped once the activity is no longer valid.
 */
package com.github.zaltetor.mediation.consent

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import consentstore.ConsentStorage
import consentflow.ConsentManager

class ZalteTorConsentMain {
    companion object {

        /**
         * needAlways is passed in the isForced position and the test-mode flag in the
         * overrideModuleExists position.
         */
        private fun showConsentDialog(
            activity: AppCompatActivity,
            callback: Runnable?,
            isForced: Boolean,
            overrideModuleExists: Boolean,
            dialog: DialogFragment?
        ) {
            // With no launcher, nothing is shown and the callback never runs. The lambda lets the
            // launcher run its callbacks through the same validity check.
            ConsentManager.dialogLauncher()?.showDialogFromMediation(
                activity,
                callback,
                isForced,
                overrideModuleExists,
                dialog
            ) { act, runnable ->
                runOnUiIfAllowed(act, runnable)
            }
        }

        /**
         * runOnUiThread runs at once when already on the UI thread and posts otherwise. An invalid
         * activity drops the runnable.
         */
        private fun runOnUiIfAllowed(activity: AppCompatActivity, runnable: Runnable?) {
            if (!AdUtils.isActivityValid(activity)) {
                return
            }
            activity.runOnUiThread {
                invokeRunnable(runnable)
            }
        }

        private fun invokeRunnable(runnable: Runnable?) {
            runnable?.run()
        }

        fun requestConsent(activity: Activity?, onResponse: (Boolean) -> Unit) {
            // A null activity gives no dialog and no onResponse call.
            if (activity == null) return
            consent.ConsentManager.showConsentDialog(activity, null, false, onResponse)
        }

        fun getConsentStatus(activity: Activity): Boolean? {
            if (!AdUtils.isActivityValid(activity)) {
                return null
            }
            val storage = ConsentStorage.from(activity)
            val status = storage?.readConsent()

            // An empty stored value means no answer yet. Other text parses case-insensitively, so
            // only "true" gives true.
            if ("" == status) return null
            return try {
                java.lang.Boolean.parseBoolean(status)
            } catch (e: Exception) {
                null
            }
        }

        fun setConsentStatus(activity: Activity, status: Boolean?) {
            if (!AdUtils.isActivityValid(activity)) {
                return
            }
            val storage = ConsentStorage.from(activity)
            storage?.writeConsent(status)
        }

        fun showDialog(activity: AppCompatActivity, fragment: DialogFragment?, runnable: Runnable?) {
            showDialogIfNeeded(
                activity = activity,
                needAlways = false,
                dialog = fragment,
                callback = runnable
            )
        }

        /**
         * An invalid activity returns without running the callback.
         */
        fun showDialogIfNeeded(
            activity: AppCompatActivity,
            needAlways: Boolean,
            dialog: DialogFragment?,
            callback: Runnable?
        ) {
            if (!AdUtils.isActivityValid(activity)) {
                return
            }

            val status = getConsentStatus(activity)

            // A stored answer, unless forced, or a disabled setup skips the dialog and runs the
            // callback straight away.
            if (status != null && !needAlways) {
                runOnUiIfAllowed(activity, callback)
                return
            }

            //if it's turned off from the setup
            if (!PrefHelper.getInstance(activity).isEnabled()) {
                runOnUiIfAllowed(activity, callback)
                return
            }

            // Dismiss an already added dialog with the launcher's tag so two copies are not
            // stacked. A failed lookup is only logged, and the new dialog is still shown.
            try {
                // The lookup only happens when a dialog is supplied.
                val existingFragment =
                    if (dialog != null)
                        activity.supportFragmentManager.findFragmentByTag(ConsentManager.DIALOG_TAG)
                    else null
                if (existingFragment != null && existingFragment.isAdded && existingFragment is DialogFragment) {
                    existingFragment.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val hideReport = AdUtils.isTestMode(activity)
            // Showing is posted to the UI thread after the dismiss, so the new dialog is added
            // after the old one is gone.
            activity.runOnUiThread {
                showConsentDialog(activity, callback, needAlways, hideReport, dialog)
            }
        }

    }
}
