/*
 * Room access to wp_table: writes change one row at a time, and a single observable query returns
 * every row.
 */
package com.prisanex.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prisanex.model.WpContentModel

@Dao
interface WpDao {

    /**
     * A row whose primary key already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wpContentModel: WpContentModel)

    @Delete
    fun delete(wpContentModel: WpContentModel)

    @Query("SELECT * FROM wp_table ORDER BY _id DESC")
    fun getAll(): LiveData<List<WpContentModel>>
}
