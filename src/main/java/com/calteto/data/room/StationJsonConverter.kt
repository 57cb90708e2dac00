/*
 * Lets Room store a Station column as a Gson JSON string and read it back, using StationTypeToken
 * for the target type.
 */
package com.calteto.data.room

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.calteto.data.models.Station

class StationJsonConverter {

    @TypeConverter
    fun toJson(station: Station): String {
        return Gson().toJson(station)
    }

    @TypeConverter
    fun fromJson(string: String): Station {
        val type = StationTypeToken().type
        return Gson().fromJson(string, type)
    }
}
