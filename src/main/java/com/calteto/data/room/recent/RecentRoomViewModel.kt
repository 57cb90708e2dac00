/*
 * Exposes stored recent stations to the UI and forwards writes to RecentRepository, which is built
 * from the shared RecentDatabase.
 */
package com.calteto.data.room.recent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.calteto.data.models.Station
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentRoomViewModel(application: Application) : AndroidViewModel(application) {
	val recentStations: LiveData<List<RecentModel>>
	private val repository: RecentRepository

	init {
		val recentRoomDao = RecentDatabase.getDatabase(application.applicationContext)
			.recentRoomDao()
		repository = RecentRepository(recentRoomDao)
		recentStations = repository.stations
	}

	/**
	 * Launched on the IO dispatcher because these DAO calls block and Room refuses them on the
	 * main thread. The job ends if the ViewModel is cleared.
	 */
	fun insertRecentStation(recentModel: RecentModel) = viewModelScope.launch(Dispatchers.IO) {
		repository.insertStation(recentModel)
	}

	fun deleteRecentStation(station: Station) = viewModelScope.launch(Dispatchers.IO) {
		repository.deleteStation(station)
	}
}
