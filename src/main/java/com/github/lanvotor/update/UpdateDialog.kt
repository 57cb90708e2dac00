/*
 * Decides at start whether to offer an update and reports the user's choice. check reads the
 * remote flag through PrefHelper and answers true at once when there is nothing to ask or no
 * dialog can be shown. Otherwise the answer is left to the dialog buttons, and the Update button
 * tries the store first.
 */
package com.github.lanvotor.update

import adsconfig.AdsConfig
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.github.lanvotor.helper.PrefHelper
import com.github.lanvotor.utils.AdUtils

/**
 * Offers a newer version of the app when the remote flag "app_updated" is on. The listener hears
 * exactly once whether the app should go on: true to continue, false when the user went to the
 * store to update.
 */
object UpdateDialog {

    interface UpdateListener {
        fun onUpdateResult(next: Boolean)
    }

    @JvmStatic
    fun check(activity: Activity, listener: UpdateListener) {
        val updateAvailable = PrefHelper.getInstance(activity).getBoolean("app_updated")
        if (!updateAvailable || !AdUtils.canShowDialog(activity)) {
            listener.onUpdateResult(true)
            return
        }
        // This guard stops a second button callback from answering again. The dialog is not
        // cancellable, so only its two buttons can give an answer.
        var answered = false
        fun answer(next: Boolean) {
            if (answered) return
            answered = true
            listener.onUpdateResult(next)
        }
        AlertDialog.Builder(activity)
            .setTitle("Update available")
            .apply { if (AdsConfig.appIcon != 0) setIcon(AdsConfig.appIcon) }
            .setMessage("A new version of the app is available.")
            .setCancelable(false)
            .setPositiveButton("Update") { _, _ ->
                openStore(activity)
                // False is reported even when neither store link could be opened.
                answer(false)
            }
            .setNegativeButton("Later") { _, _ -> answer(true) }
            .show()
    }

    private fun openStore(activity: Activity) {
        val pkg = activity.packageName
        try {
            // The market scheme comes first. When no app handles it, the web page is tried, and if
            // that fails too nothing happens.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
    }
}
