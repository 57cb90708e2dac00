package prefs

import android.content.Context

/**
 * The don't-touch alarm's stored choices: the countdown length in whole seconds and the position
 * of the chosen sound in the dt_sounds list.
 */
class SoundPrefs(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    var number: Int
        get() = prefs.getInt(KEY_NUMBER, DEFAULT_NUMBER)
        set(value) = prefs.edit().putInt(KEY_NUMBER, value).apply()

    var soundIndex: Int
        get() = prefs.getInt(KEY_SOUND, 0)
        set(value) = prefs.edit().putInt(KEY_SOUND, value).apply()

    companion object {
        private const val FILE = "dt_sound_prefs"
        private const val KEY_NUMBER = "number"
        private const val KEY_SOUND = "sound_index"
        const val DEFAULT_NUMBER = 5
    }
}
