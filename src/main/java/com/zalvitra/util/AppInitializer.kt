package com.zalvitra.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import initializer.ActivityInitializer
import org.json.JSONObject

/**
 * The call-screen module's preference store. initialize must run before the first read: the
 * module's activity, the in-call service and CallScreenPrefs.isUserScreen call it.
 */
object AppInitializer {

    private lateinit var prefs: SharedPreferences

    /**
     * Given the module's activity, also makes it the host of permission requests
     * (ActivityInitializer).
     */
    fun initialize(context: Context) {
        if (context is Activity) ActivityInitializer.init(context)
        prefs = context.applicationContext.getSharedPreferences("zalvitra_prefs", Context.MODE_PRIVATE)
    }

    /** How many times a screen has been applied; CallScreenFragment offers its popup at 1. */
    @JvmStatic
    fun getAskCount(): Int = prefs.getInt("ask_count", 0)

    @JvmStatic
    fun incrementAskCount() = prefs.edit().putInt("ask_count", getAskCount() + 1).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    @JvmStatic
    fun setString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /** Never null: an unset key gives a new empty map, which the caller may change and store. */
    @JvmStatic
    fun getMap(key: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        val json = JSONObject(prefs.getString(key, null) ?: return map)
        for (name in json.keys()) map[name] = json.getString(name)
        return map
    }

    @JvmStatic
    fun setMap(key: String, map: HashMap<String, String>) =
        prefs.edit().putString(key, JSONObject(map).toString()).apply()
}
