/*
 * Supplies tags to the shared browse view model by calling the network API's getTags.
 */
package com.calteto.ui.home.browse.tag

import com.calteto.data.models.Tags
import com.calteto.network.RetrofitInstance
import com.calteto.ui.home.browse.BrowseBaseViewModel
import retrofit2.Response

class TagViewModel: BrowseBaseViewModel<Tags>() {
    override suspend fun fetchList(): Response<List<Tags>> =
        RetrofitInstance.api.getTags()
}
