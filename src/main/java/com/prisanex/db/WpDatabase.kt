/*
 * Holds one process-wide Room database for WpContentModel rows. It is built on first request and
 * shared through a volatile field.
 */
package com.prisanex.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.prisanex.model.WpContentModel

@Database(entities = [WpContentModel::class], version = 1, exportSchema = false)
abstract class WpDatabase : RoomDatabase() {

    abstract fun wpDao(): WpDao

    companion object {

        @Volatile
        private var INSTANCE: WpDatabase? = null

        private fun buildDatabase(context: Context): WpDatabase {
            // Uses the application context so the cached instance does not hold an activity. On a
            // schema version change the tables are dropped and rebuilt, losing stored rows.
            return Room.databaseBuilder(
                context.applicationContext,
                WpDatabase::class.java,
                "wp_database"
            ).fallbackToDestructiveMigration().build()
        }

        fun getDatabase(context: Context): WpDatabase {

            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock so only one instance is ever built
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }
    }
}
