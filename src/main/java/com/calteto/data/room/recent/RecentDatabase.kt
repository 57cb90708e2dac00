/*
 * Keeps one process-wide Room database for recent stations, with Station columns converted by
 * StationJsonConverter. getDatabase returns the cached instance or builds it once under a lock,
 * and the volatile field makes a finished build visible to other threads.
 */
package com.calteto.data.room.recent

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calteto.data.room.StationJsonConverter

@Database(entities = [RecentModel::class], version = 1, exportSchema = false)
@TypeConverters(StationJsonConverter::class)
abstract class RecentDatabase : RoomDatabase() {

	abstract fun recentRoomDao(): RecentRoomDao

	companion object {
		@Volatile
		private var INSTANCE: RecentDatabase? = null

		private fun buildDatabase(context: Context): RecentDatabase {
			// On a version mismatch with no migration, the tables are dropped and rebuilt, so
			// stored recents are lost.
			return Room.databaseBuilder(
				context.applicationContext,
				RecentDatabase::class.java,
				"recent_room_database"
			)
				.fallbackToDestructiveMigration()
				.build()
		}

		fun getDatabase(context: Context): RecentDatabase {
			val tempInstance = INSTANCE
			if (tempInstance != null) {
				return tempInstance
			}
			// Checked again under the lock so only one instance is ever built.
			synchronized(this) {
				var instance = INSTANCE
				if (instance == null) {
					instance = buildDatabase(context)
					INSTANCE = instance
				}
				return instance
			}
		}
	}
}
