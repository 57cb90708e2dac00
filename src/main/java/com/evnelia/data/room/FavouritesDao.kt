/*
 * Room builds these favourites queries; reads come back as LiveData refreshed on table changes,
 * and writes must run off the main thread.
 */
package com.evnelia.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evnelia.data.model.RingtoneModel

@Dao
interface FavouritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRingtone(ringtoneModel: RingtoneModel)

    /**
     * Removes every row with that URL, duplicates included.
     */
    @Query("DELETE FROM ringtone_favourites WHERE ringtoneUrl = ?")
    fun deleteRingtone(ringtoneUrl: String)

    @Query("SELECT * FROM ringtone_favourites")
    fun getAllRingtones(): LiveData<List<RingtoneModel>>
}
