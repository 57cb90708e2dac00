/*
 * A thin pass-through to RecentRoomDao. stations is fetched once at construction, so every
 * observer shares the same LiveData query.
 */
package com.calteto.data.room.recent

import androidx.lifecycle.LiveData
import com.calteto.data.models.Station

class RecentRepository(private val recentRoomDao: RecentRoomDao) {

	val stations: LiveData<List<RecentModel>>

	init {
		stations = recentRoomDao.getAllStations()
	}

	fun insertStation(recentModel: RecentModel) {
		recentRoomDao.insertStation(recentModel)
	}

	fun deleteStation(station: Station) {
		recentRoomDao.deleteStation(station)
	}
}
