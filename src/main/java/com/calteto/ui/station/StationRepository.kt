/*
 * Builds a LiveData stream of paged station results for the given tag, country, language and
 * query, loaded by StationPagingSource in pages of 20.
 */
package com.calteto.ui.station

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.calteto.data.models.Station
import com.calteto.data.paging.StationPagingSource

class StationRepository {
  fun getStationResults(tag: String?, countryCode: String?,language: String?, query: String,updateFirstClick:()->(Unit)): LiveData<PagingData<Station>> {
    // The factory makes a fresh paging source on each invalidation, and maxSize keeps at most 100
    // stations loaded.
    return Pager(
      config = PagingConfig(pageSize = 20, enablePlaceholders = false, maxSize = 100),
      pagingSourceFactory = {
        StationPagingSource(countryCode, language, tag, query,updateFirstClick)
      }
    ).liveData
  }
}
