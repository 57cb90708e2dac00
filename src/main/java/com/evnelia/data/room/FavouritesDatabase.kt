/*
 * Keeps one process-wide Room database, built lazily under a lock; callers reach its queries
 * through favouritesDao.
 */
package com.evnelia.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evnelia.data.model.RingtoneModel

/**
 * The favourite ringtones. FavouritesDatabase_Impl is the hand-kept Room implementation.
 */
@Database(entities = [RingtoneModel::class], version = 2, exportSchema = false)
abstract class FavouritesDatabase : RoomDatabase() {
    abstract fun favouritesDao(): FavouritesDao

    companion object {
        @Volatile
        private var instance: FavouritesDatabase? = null

        fun getInstance(context: Context): FavouritesDatabase =
            instance ?: synchronized(this) {
                // applicationContext keeps the singleton off any activity; a version change
                // without migration drops the table, losing favourites.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    FavouritesDatabase::class.java,
                    "ringtone_favourites_db"
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
    }
}
