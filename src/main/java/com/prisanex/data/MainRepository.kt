/*
 * Gives callers two ways to fetch WpContentModel lists: a one-shot flow over the custom server's
 * wallpaper call for a type, and paged LiveData whose pages come from PixabayPagingSource.
 */
package com.prisanex.data

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.prisanex.api.CustomRetrofitInstance
import com.prisanex.model.WpContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainRepository {
    /**
     * The request runs only when the flow is collected, and again on each new collection; an
     * exception from the call reaches the collector.
     */
    suspend fun getCustomWpContents(type : String): Flow<List<WpContentModel>> = flow {
        emit(CustomRetrofitInstance.api.getWallpapers(type))
    }

    fun getPixabayResults(pixabayApi : String, query: String, category : String, lang: String): LiveData<PagingData<WpContentModel>> {
        // The factory builds a new source whenever the pager needs one, such as after
        // invalidation.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, maxSize = 100),
            pagingSourceFactory = {
                // return the PagingSource to fetch data
                PixabayPagingSource(pixabayApi, query, category, lang)
            }
        ).liveData
    }
}
