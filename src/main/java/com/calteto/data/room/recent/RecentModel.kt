package com.calteto.data.room.recent

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calteto.data.models.Station

/** A played station, one row of recent_station_table. The id is generated on insert. */
@Entity(tableName = "recent_station_table")
data class RecentModel(val station: Station) {
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
