package com.calteto.data.room.favourites

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calteto.data.models.Station

/** A favourite station, one row of fav_station_table. The id is generated on insert. */
@Entity(tableName = "fav_station_table")
data class FavouritesModel(val station: Station) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
