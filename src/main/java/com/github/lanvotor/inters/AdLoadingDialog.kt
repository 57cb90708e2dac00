/*
 * Shows a non-cancelable loading dialog before an interstitial and runs a callback after a delay.
 * show reads the delay from the adwarning_time preference. A negative value runs the callback at
 * once with no dialog, zero keeps the 500 ms default, and a positive value replaces it. Once the
 * view exists, a coroutine waits, invokes the callback and dismisses the dialog.
 */
package com.github.lanvotor.inters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.github.lanvotor.R
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingDialog : DialogFragment() {

    /**
     * A no-op until show passes in the caller's callback.
     */
    private var listener: () -> Unit = {}
    /**
     * In milliseconds, and stays 500 when the preference is 0.
     */
    private var delayMillis: Long = 500

    private fun updateListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_ad_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // wait for the configured delay, then notify the listener and close the dialog
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayMillis)
            listener.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /***
         * Shows a loading dialog during displaying the interstitial ad.
         * @param activity the activity to show the dialog within
         * @param listener the callback invoked once the delay has passed.
         */
        fun show(activity: Activity?, listener: () -> Unit): AdLoadingDialog {
            val loadingDialog = AdLoadingDialog()
            if (AdUtils.isActivityValid(activity)) {
                loadingDialog.updateListener(listener)
                // The dialog is added only for an AppCompatActivity, since it needs
                // supportFragmentManager.
                if (activity != null && AdUtils.isActivityValid(activity) && activity is AppCompatActivity) {
                    val delayMillis =
                        PrefHelper.getInstance(activity).getInt("adwarning_time")
                    // For example, -1 calls the listener at once and returns a dialog that was
                    // never added, while 1200 waits 1.2 s.
                    if (delayMillis < 0) {
                        listener()
                        return loadingDialog
                    } else if (delayMillis > 0) loadingDialog.delayMillis =
                        delayMillis.toLong()
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(loadingDialog, loadingDialog.tag)
                    transaction.commit()
                }
            }
            return loadingDialog
        }
    }
}
