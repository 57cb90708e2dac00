/*
 * Gives the view paged station results from a new StationRepository, with the paging stream cached
 * in this ViewModel's scope.
 */
package com.calteto.ui.station

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.calteto.data.models.Station

class StationViewModel : ViewModel() {

  companion object

  fun getStationResults(tag: String?, countryCode:  String?,language: String?, query: String,updateFirstClick:()->(Unit)
  ): LiveData<PagingData<Station>> {
    val stationRepository = StationRepository()
    // cachedIn lets a new observer reuse pages already loaded instead of reloading them, but each
    // call still builds a new Pager.
    return stationRepository.getStationResults(tag, countryCode, language, query,updateFirstClick).cachedIn(viewModelScope)
  }
}
