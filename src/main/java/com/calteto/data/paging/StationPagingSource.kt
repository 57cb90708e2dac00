/*
 * Loads radio stations from the remote API one page at a time for the Paging library, keyed by a
 * zero-based page index. Each page asks for 66 stations using the country, language and tag
 * filters, then keeps only those whose name contains filterQuery, ignoring case.
 */
package com.calteto.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.calteto.data.models.Station
import com.calteto.network.RetrofitInstance

class StationPagingSource(
    private val countryCode: String?,
    private val languageCode: String?,
    private val tagFilter: String?,
    private val filterQuery: String,
    private val updateFirstClick: () -> Unit
) : PagingSource<Int, Station>() {
    override fun getRefreshKey(state: PagingState<Int, Station>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Example: an anchor page with prevKey 2 gives 3. The first page has no prevKey, so its
        // nextKey 1 minus 1 gives 0.
        return anchorPage?.prevKey?.plus(1)
            ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Station> {
        return try {
            val nextPage = params.key ?: 0
            if (nextPage > 0) {
                // Runs on every load after page 0, so it fires once for each appended page, not
                // once in total.
                updateFirstClick()
            }
            val response = RetrofitInstance.api.getStations(
                countryCode, languageCode, tagFilter,
                66, nextPage
            )

            var filteredList: MutableList<Station> = ArrayList()
            response.forEachIndexed { _, station ->
                if ((station.name.lowercase()).contains(filterQuery.lowercase())) {
                    filteredList.add(station)
                }
            }
            // Keeps the first station for each URL, but only within this page; repeats across
            // pages stay.
            filteredList = filteredList.distinctBy { it.url }.toMutableList()
            // Paging ends with the server's list, so a page with no name matches still goes on to
            // the next one.
            LoadResult.Page(
                data = filteredList,
                prevKey = if (nextPage == 0) null else nextPage - 1,
                nextKey = if (response.isNotEmpty()) nextPage + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
