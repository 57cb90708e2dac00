/*
 * Gives the UI access to favourites, building the DAO and repository in init from the shared
 * database. Writes run on Dispatchers.IO inside viewModelScope, so they are cancelled when the
 * ViewModel is cleared. Each write returns its Job so callers can wait for it or cancel it.
 */
package com.calteto.data.room.favourites

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.calteto.data.models.Station

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavouritesRoomViewModel(application: Application): AndroidViewModel(application) {
    private val favouritesRoomDao: FavouritesRoomDao
    private val repository: FavouritesRepository
    private val favourites: LiveData<List<FavouritesModel>>

    fun deleteFavStation(station: Station): Job {
        // The DAO write methods are blocking and not suspend, so the IO dispatcher keeps them off
        // the main thread, where Room rejects queries by default.
        return viewModelScope.launch(Dispatchers.IO) {
            repository.deleteStation(station)
        }
    }

    fun getFavourites(): LiveData<List<FavouritesModel>> {
        return favourites
    }

    fun insertFavStation(favouritesModel: FavouritesModel): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.insertStation(favouritesModel)
        }
    }

    init {
        // Passing the application context means every ViewModel shares the single database
        // instance.
        favouritesRoomDao = FavouritesDatabase.getDatabase(application.applicationContext).favouritesDao()
        repository = FavouritesRepository(favouritesRoomDao)
        favourites = repository.getFavourites()
    }
}
