package adsdk

import android.content.Context
import android.content.SharedPreferences
import com.github.lanvotor.helper.PrefHelper

/**
 * Session-level ad bookkeeping kept across launches:
 * - sessions: [initMediation] counts one per app start;
 * - ad load times: [reportLoadTime] feeds the running average of [getCurrentAverage];
 * - the usage-time event: the seconds still to wait ([saveRemainingTime], read back by
 *   [getRemainingTime]) and when it was last sent ([markTimeEventSent]).
 */
class AdSdkManager private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private val prefs: SharedPreferences =
        appContext.getSharedPreferences("zaltetor_ad_sdk", Context.MODE_PRIVATE)

    /** Starts a new ad session (called once per app start, from the intro). */
    fun initMediation() {
        prefs.edit()
            .putInt(KEY_SESSIONS, getSessionCount() + 1)
            .putLong(KEY_SESSION_START, System.currentTimeMillis())
            .apply()
    }

    fun getSessionCount(): Int = prefs.getInt(KEY_SESSIONS, 0)

    /** Adds one ad load time, in seconds, to the running average. */
    fun reportLoadTime(seconds: Double) {
        if (seconds.isNaN() || seconds < 0) return
        val count = prefs.getInt(KEY_LOAD_COUNT, 0)
        val total = Double.fromBits(prefs.getLong(KEY_LOAD_TOTAL, 0.0.toBits()))
        prefs.edit()
            .putInt(KEY_LOAD_COUNT, count + 1)
            .putLong(KEY_LOAD_TOTAL, (total + seconds).toBits())
            .apply()
    }

    /** The average ad load time in seconds; 0 before any was reported. */
    fun getCurrentAverage(): Double {
        val count = prefs.getInt(KEY_LOAD_COUNT, 0)
        if (count == 0) return 0.0
        return Double.fromBits(prefs.getLong(KEY_LOAD_TOTAL, 0.0.toBits())) / count
    }

    /** Ads are off for this user (premium). */
    fun isAdsDisabled(): Boolean = !PrefHelper.getInstance(appContext).canShowAds()

    /** Seconds left of an interrupted wait for the usage-time event; 0 when there is none. */
    fun getRemainingTime(): Long = prefs.getLong(KEY_REMAINING, 0L)

    fun saveRemainingTime(seconds: Long) {
        prefs.edit().putLong(KEY_REMAINING, seconds.coerceAtLeast(0L)).apply()
    }

    /** The usage-time event was sent: the next wait is a full interval again. */
    fun markTimeEventSent() {
        prefs.edit()
            .putLong(KEY_EVENT_SENT_AT, System.currentTimeMillis())
            .remove(KEY_REMAINING)
            .apply()
    }

    /** The suffix of ad-network purchase tags: the remote "tag_suffix". */
    fun getTagSuffix(): String = PrefHelper.getInstance(appContext).getString("tag_suffix")

    companion object {
        private const val KEY_SESSIONS = "sessions"
        private const val KEY_SESSION_START = "session_start"
        private const val KEY_LOAD_COUNT = "load_count"
        private const val KEY_LOAD_TOTAL = "load_total_seconds"
        private const val KEY_REMAINING = "time_event_remaining"
        private const val KEY_EVENT_SENT_AT = "time_event_sent_at"

        @Volatile
        private var instance: AdSdkManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdSdkManager {
            val app = context.applicationContext ?: context
            instance?.let { if (it.appContext === app) return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: AdSdkManager(app).also { instance = it }
            }
        }
    }
}
