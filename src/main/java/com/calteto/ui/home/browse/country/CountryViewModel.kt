/*
 * Gives the browse base view model its country list by calling getCountries on the shared Retrofit
 * API.
 */
package com.calteto.ui.home.browse.country

import com.calteto.data.models.Country
import com.calteto.network.RetrofitInstance
import com.calteto.ui.home.browse.BrowseBaseViewModel
import retrofit2.Response

class CountryViewModel : BrowseBaseViewModel<Country>() {
    override suspend fun fetchList(): Response<List<Country>> {
        return RetrofitInstance.api.getCountries()
    }
}
