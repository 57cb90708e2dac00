/*
 * Stores a start position and a station list in one private SharedPreferences file, with the list
 * kept as Gson JSON. One of the init overloads must run before any getter or setter, or the
 * lateinit prefs throws. A later init call replaces the instance.
 */
package com.calteto.helper

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calteto.data.models.Station
import java.lang.reflect.Type

object PrefManager {
	private const val PREF_NAME = "radio_pref_manager"

	private lateinit var prefs: SharedPreferences

	fun getStartPosition(defValue: Int) = prefs.getInt("radio_station_start_position", defValue)

	fun getStationList(): List<Station>? {
		val data = prefs.getString("radio_station_list", null)
		val stationListType: Type = object : TypeToken<List<Station>>() {}.type

		// When nothing is stored, data is null and Gson returns null, so callers get null rather
		// than an empty list.
		return Gson().fromJson(data, stationListType)
	}

	fun setStartPosition(position: Int) =
		prefs.edit().putInt("radio_station_start_position", position).apply()

	fun setStationList(list: List<Station>) {
		val data = GsonBuilder()
			.create()
			.toJson(list)

		prefs.edit().putString("radio_station_list", data).apply()
	}

	fun init(activity: Activity) {
		prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
	}

	fun init(service: Service) {
		prefs = service.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
	}
}
