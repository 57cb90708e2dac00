package com.github.lanvotor.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.utils.ConnectionChecker
import com.utils.PermissionUtil

/**
 * The library's settings store.
 *
 * Remote settings: a value from the registered [RemoteConfigSource] (AdMost, once it has
 * initialised) wins; otherwise Firebase Remote Config answers, which falls back to the defaults
 * set through [ZalteTorConfigApp.setRemoteDefaults].
 *
 * Ads/premium state: one stored flag, "ads active". Every ads/premium accessor reads or writes it,
 * so a premium user (ads not active) is the same as "ads disabled" and "not a free user".
 */
class PrefHelper private constructor(context: Context) {

    /** A remote settings provider. Each getter returns null when the provider has no value. */
    interface RemoteConfigSource {
        fun getBooleanValue(key: String): Boolean?
        fun getIntValue(key: String): Int?
        fun getStringValue(key: String): String?
        fun getDoubleValue(key: String): Double?
        fun getProviderName(): String
    }

    private val appContext: Context = context.applicationContext ?: context
    private val prefs: SharedPreferences =
        appContext.getSharedPreferences("zaltetor_lib_prefs", Context.MODE_PRIVATE)

    @Volatile
    private var remoteSource: RemoteConfigSource? = null

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun setRemoteConfigProvider(source: RemoteConfigSource?) {
        remoteSource = source
    }

    // ── remote settings ─────────────────────────────────────────────────────

    fun getBoolean(key: String): Boolean =
        remoteSource?.getBooleanValue(key) ?: remoteConfig.getBoolean(key)

    fun getString(key: String): String =
        remoteSource?.getStringValue(key) ?: remoteConfig.getString(key)

    fun getInt(key: String): Int =
        remoteSource?.getIntValue(key) ?: remoteConfig.getLong(key).toInt()

    fun getDouble(key: String): Double =
        remoteSource?.getDoubleValue(key) ?: remoteConfig.getDouble(key)

    /** The Remote Config value with its source (static, default or remote). */
    fun getValue(key: String): FirebaseRemoteConfigValue = remoteConfig.getValue(key)

    /** The ad network app id stored under [appIdKey]. */
    fun getAdKey(appIdKey: String): String = getString(appIdKey)

    // ── ads / premium flag ──────────────────────────────────────────────────

    /** The global ads switch: true while the user is not premium. */
    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ADS_ACTIVE, true)

    /** A per-ad switch: the global switch and the remote flag [key] must both be on. */
    fun isEnabled(key: String): Boolean = isEnabled() && getBoolean(key)

    fun setAdsActive(active: Boolean) {
        prefs.edit().putBoolean(KEY_ADS_ACTIVE, active).apply()
    }

    fun setAdsEnabled(enabled: Boolean) = setAdsActive(enabled)

    fun setFreeUser(isFree: Boolean) = setAdsActive(isFree)

    fun isFreeUser(): Boolean = isEnabled()

    fun canShowAds(): Boolean = isEnabled()

    fun shouldShowAds(): Boolean = isEnabled()

    fun isNotPremium(): Boolean = isEnabled()

    fun isPremium(): Boolean = !isEnabled()

    // ── device state ────────────────────────────────────────────────────────

    /** Whether the app may post notifications. */
    fun isGranted(): Boolean = PermissionUtil.hasNotificationPermission(appContext)

    fun isInternetAvailable(): Boolean = ConnectionChecker.isConnected(appContext)

    companion object {
        private const val KEY_ADS_ACTIVE = "ads_active"

        @Volatile
        private var instance: PrefHelper? = null

        /** One instance per application; a new application (a new process or test) gets a new one. */
        @JvmStatic
        fun getInstance(context: Context): PrefHelper {
            val app = context.applicationContext ?: context
            instance?.let { if (it.appContext === app) return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === app } ?: PrefHelper(app).also { instance = it }
            }
        }

        @JvmStatic
        fun getPref(context: Context): PrefHelper = getInstance(context)

        @JvmStatic
        fun get(context: Context): PrefHelper = getInstance(context)
    }
}
