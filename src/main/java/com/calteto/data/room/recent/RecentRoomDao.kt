/*
 * Declares Room calls for the recent-station table: observed reads ordered by id, inserts that
 * replace any row with a conflicting key, and deletes matching the converted station value.
 */
package com.calteto.data.room.recent

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calteto.data.models.Station

@Dao
interface RecentRoomDao {
	@Query("SELECT * FROM recent_station_table ORDER BY id")
	fun getAllStations(): LiveData<List<RecentModel>>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertStation(station: RecentModel)

	@Query("DELETE FROM recent_station_table WHERE station = :station")
	fun deleteStation(station: Station)
}
