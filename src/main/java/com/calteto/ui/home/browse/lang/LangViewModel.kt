/*
 * Provides the language list by implementing the base view model's fetchList with a single
 * Retrofit call to getLanguages.
 */
package com.calteto.ui.home.browse.lang

import com.calteto.data.models.Language
import com.calteto.network.RetrofitInstance
import com.calteto.ui.home.browse.BrowseBaseViewModel
import retrofit2.Response

class LangViewModel: BrowseBaseViewModel<Language>() {
    override suspend fun fetchList(): Response<List<Language>> = RetrofitInstance.api.getLanguages()
}
