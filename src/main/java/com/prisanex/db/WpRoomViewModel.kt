/*
 * Gives the UI the stored rows as LiveData and runs writes off the main thread, tied to the
 * ViewModel's lifetime.
 */
package com.prisanex.db

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.model.WpContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WpRoomViewModel(application: Application) : AndroidViewModel(application) {

    private val dao: WpDao = WpDatabase.getDatabase(application).wpDao()
    private val repository: WpRepository = WpRepository(dao)
    val items: LiveData<List<WpContentModel>> = repository.items

    /**
     * Room rejects main-thread writes by default, hence Dispatchers.IO. The returned Job is
     * cancelled when the ViewModel is cleared.
     */
    fun insertData(wpContentModel: WpContentModel) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(wpContentModel)
    }

    fun deleteItem(wpContentModel: WpContentModel) = viewModelScope.launch(Dispatchers.IO) {
        repository.delete(wpContentModel)
    }
}
