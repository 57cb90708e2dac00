package prefs

import android.content.Context
import android.content.SharedPreferences

/** The don't-touch module's settings that are not sound choices: whether the tutorial shows by itself. */
class PrefManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("dt_prefs", Context.MODE_PRIVATE)

    /** True until the user picks "don't show again" in the tutorial. */
    var isTutVisible: Boolean
        get() = prefs.getBoolean(KEY_TUT_VISIBLE, true)
        set(value) = prefs.edit().putBoolean(KEY_TUT_VISIBLE, value).apply()

    companion object {
        private const val KEY_TUT_VISIBLE = "tut_visible"

        /** A light view over the shared preferences file, which the platform itself caches. */
        @JvmStatic
        fun getInstance(context: Context): PrefManager = PrefManager(context)
    }
}
