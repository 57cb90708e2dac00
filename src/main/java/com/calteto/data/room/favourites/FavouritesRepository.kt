/*
 * Passes calls straight through to FavouritesRoomDao. The favourites LiveData is fetched once at
 * construction, and getFavourites returns that same object on every call.
 */
package com.calteto.data.room.favourites

import androidx.lifecycle.LiveData

import com.calteto.data.models.Station

class FavouritesRepository(private val favouritesRoomDao: FavouritesRoomDao) {
    private val favourites: LiveData<List<FavouritesModel>>

    fun deleteStation(station: Station) {
        favouritesRoomDao.deleteStation(station)
    }

    fun getFavourites(): LiveData<List<FavouritesModel>> {
        return favourites
    }

    fun insertStation(favouritesModel: FavouritesModel) {
        favouritesRoomDao.insertStation(favouritesModel)
    }

    init {
        favourites = favouritesRoomDao.getAllFavourites()
    }

}
