package com.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.github.lanvotor.helper.PrefHelper

/**
 * Opens the privacy policy page: the remote setting "privacy_policy_url" if it is set, otherwise
 * the app's string resource.
 */
object PolicyUtils {
    @JvmStatic
    fun openPrivacyPolicy(activity: Activity?) {
        val act = activity ?: return
        val url = PrefHelper.getInstance(act).getString("privacy_policy_url")
            .ifBlank { act.getString(R.string.privacy_policy_url) }
        try {
            act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(act, url, Toast.LENGTH_LONG).show()
        }
    }
}
