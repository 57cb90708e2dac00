/*
 * Loads a list through a subclass's suspend fetchList and exposes the outcome as Resource states
 * in read-only LiveData. Loading starts at construction, and each fillCurList call emits loading,
 * then success or error.
 */
package com.calteto.ui.home.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.helper.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

abstract class BrowseBaseViewModel<T> : ViewModel() {

    /**
     * Only this class writes states; observers see the read-only view.
     */
    private val mutableState = MutableLiveData<Resource<List<T>>>()
    val state: LiveData<Resource<List<T>>>
        get() = mutableState

    init {
        fillCurList()
    }

    fun fillCurList() =
        viewModelScope.launch(Dispatchers.Main) {
            mutableState.value = Resource.loading(null)
            try {
                val response = fetchList()
                if (response.isSuccessful) {
                    // A successful response with a null body becomes an error with an empty
                    // message.
                    response.body()?.let { mutableState.value = Resource.success(it)
                    } ?: run { mutableState.value = Resource.error("", null)
                    }
                } else { mutableState.value = Resource.error(response.message(), null) }
            } catch (e: Exception) { mutableState.value = Resource.error(e.message.toString(), null) }
        }

    abstract suspend fun fetchList(): Response<List<T>>
}
