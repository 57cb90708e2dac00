/*
 * Opens this app's modify-system-settings screen and then reports whether the app may now write
 * system settings, which setRingtoneFromFile checks before it changes a default sound.
 */
package com.evnelia.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class WriteSettingsContract(private val context: Context) : ActivityResultContract<Int?, Boolean>() {
    /**
     * The input is unused; the package: URI opens the screen for this app directly.
     */
    override fun createIntent(context: Context, input: Int?): Intent {
        return Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
            data = Uri.parse("package:" + context.packageName)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // resultCode is ignored; the answer comes from a live permission check using the
        // constructor's context.
        return Settings.System.canWrite(context)
    }
}
