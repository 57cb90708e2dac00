/*
 * Defines the Room database that holds FavouritesModel rows, with Station fields converted by
 * StationJsonConverter. getDatabase returns one shared instance for the process.
 */
package com.calteto.data.room.favourites

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.calteto.data.room.StationJsonConverter

@Database(entities = [FavouritesModel::class], version = 1, exportSchema = false)
@TypeConverters(StationJsonConverter::class)
abstract class FavouritesDatabase : RoomDatabase() {

    companion object {

        @Volatile
        private var INSTANCE: FavouritesDatabase? = null
        fun getDatabase(context: Context): FavouritesDatabase {
            // The volatile read skips the lock once the instance is built. The second check inside
            // synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }

        private fun buildDatabase(context: Context): FavouritesDatabase {
            // The application context keeps no Activity alive. Destructive fallback means a
            // version bump without a migration wipes stored favourites instead of failing.
            return Room.databaseBuilder(
                context.applicationContext, FavouritesDatabase::class.java, "favourites_room_database"
            ).fallbackToDestructiveMigration().build()
        }
    }

    abstract fun favouritesDao(): FavouritesRoomDao

}
