/*
 * Room access to fav_station_table.
 */
package com.calteto.data.room.favourites

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.calteto.data.models.Station

@Dao
interface FavouritesRoomDao {
    /**
     * A row whose primary key already exists is overwritten instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStation(station: FavouritesModel)

    /**
     * The Station is turned into JSON by the converter and compared as a string, so only an
     * identically serialized station is deleted.
     */
    @Query("DELETE FROM fav_station_table WHERE station = :station")
    fun deleteStation(station: Station)

    /**
     * Highest id first. Room re-emits this LiveData after the table changes.
     */
    @Query("select * from fav_station_table order by id DESC")
    fun getAllFavourites(): LiveData<List<FavouritesModel>>
}
