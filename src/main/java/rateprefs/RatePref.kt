package rateprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Stored state of the rate prompt: the saved rating, the number of sessions in which the prompt
 * was shown, and per-key values, intervals and occurrence counters used to decide when the prompt
 * is due.
 */
class RatePref private constructor(context: Context, private val ratedThreshold: Float) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Counts one more session in which the prompt is on screen. */
    fun startSession() {
        prefs.edit().putInt(KEY_SESSIONS, prefs.getInt(KEY_SESSIONS, 0) + 1).apply()
    }

    fun saveRating(rating: Float) {
        prefs.edit().putFloat(KEY_RATING, rating).apply()
    }

    /** True once a saved rating reaches the threshold, e.g. 4 or more with a 4.0 threshold. */
    fun isRated(): Boolean = prefs.getFloat(KEY_RATING, 0f) >= ratedThreshold

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(VALUE_PREFIX + key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(VALUE_PREFIX + key, defaultValue)

    /** The interval stored for [key]; the first call stores [defaultInterval]. */
    fun getInterval(key: String, defaultInterval: Int): Int {
        val stored = prefs.getInt(INTERVAL_PREFIX + key, 0)
        if (stored > 0) return stored
        prefs.edit().putInt(INTERVAL_PREFIX + key, defaultInterval).apply()
        return defaultInterval
    }

    /** Counts one more occurrence of [key] and returns the count, e.g. 1 on the first call. */
    fun getCounter(key: String): Int {
        val count = prefs.getInt(COUNTER_PREFIX + key, 0) + 1
        prefs.edit().putInt(COUNTER_PREFIX + key, count).apply()
        return count
    }

    /** Restarts the occurrence counter of [key] from zero. */
    fun remove(key: String) {
        prefs.edit().remove(COUNTER_PREFIX + key).apply()
    }

    companion object {
        private const val PREFS_NAME = "rate_prefs"
        private const val KEY_SESSIONS = "sessions"
        private const val KEY_RATING = "rating"
        private const val VALUE_PREFIX = "value_"
        private const val INTERVAL_PREFIX = "interval_"
        private const val COUNTER_PREFIX = "counter_"

        @JvmStatic
        fun getInstance(context: Context, ratedThreshold: Float): RatePref = RatePref(context, ratedThreshold)
    }
}
