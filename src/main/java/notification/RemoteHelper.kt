package notification

import android.content.Context

/**
 * Remembers whether the remote notification has been shown since its alarm was last armed.
 */
class RemoteHelper(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun update(shown: Boolean) {
        prefs.edit().putBoolean(KEY_SHOWN, shown).apply()
    }

    private companion object {
        const val PREFS_NAME = "remote_notification"
        const val KEY_SHOWN = "shown_since_armed"
    }
}
