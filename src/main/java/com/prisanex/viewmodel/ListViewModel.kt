/*
 * Exposes two ways to load WpContentModel items: a one-shot list pulled from a repository flow
 * into Resource-wrapped LiveData, and a paged stream for search queries. Each call builds a fresh
 * MainRepository.
 */
package com.prisanex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prisanex.data.MainRepository
import com.prisanex.model.WpContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import util.Resource

class ListViewModel : ViewModel() {
    private val contents = MutableLiveData<Resource<List<WpContentModel>>>()

    /**
     * Each call launches a new job; earlier ones are not cancelled, so their postings can
     * interleave with this one's.
     */
    fun loadCustomContents(type: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val repository = MainRepository()
            repository.getCustomWpContents(type)
                .onStart { contents.postValue(Resource.loading(null)) }
                .catch { e -> contents.postValue(Resource.error(e.toString())) }
                .collect { list -> contents.postValue(Resource.success(list)) }
        }
    }

    fun getContents(): LiveData<Resource<List<WpContentModel>>> = contents

    fun getPagedContents(
        pixabayApi: String,
        query: String,
        category: String,
        lang: String
    ): LiveData<PagingData<WpContentModel>> {
        // cachedIn keeps loaded pages in viewModelScope, but every call starts a new pipeline.
        return MainRepository().getPixabayResults(pixabayApi, query, category, lang).cachedIn(viewModelScope)
    }
}
