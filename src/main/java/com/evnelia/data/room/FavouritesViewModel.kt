package com.evnelia.data.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evnelia.data.model.RingtoneModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The favourites of the ringtone screens. Writes run off the main thread; the list updates
 * through Room's LiveData.
 */
class FavouritesViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = FavouritesDatabase.getInstance(application).favouritesDao()

    val favorites: LiveData<List<RingtoneModel>> = dao.getAllRingtones()

    fun addFavorite(model: RingtoneModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // A copy without _id, so the row gets a new id instead of replacing another one.
            dao.insertRingtone(model.copy())
        }
    }

    fun removeFavorite(ringtoneUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteRingtone(ringtoneUrl)
        }
    }
}
