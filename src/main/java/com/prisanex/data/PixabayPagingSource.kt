/*
 * Loads search results page by page for the paging library, keyed by a page number that starts at
 * 1; each load asks RetrofitInstance for one page, and a failed call becomes an error result
 * instead of throwing.
 */
package com.prisanex.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prisanex.api.RetrofitInstance
import com.prisanex.model.WpContentModel

class PixabayPagingSource(private val pixabayApi: String, private val query: String, private val category : String, private val lang: String) : PagingSource<Int, WpContentModel>() {


    override fun getRefreshKey(state: PagingState<Int, WpContentModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // Rebuilds the key of the page nearest the anchor: prevKey 2 gives 3, and the first page,
        // with prevKey null and nextKey 2, gives 1.
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WpContentModel> {
        return try {
            // A null key means the first load, so it starts at page 1.
            val currentPage = params.key ?: 1
            val response = RetrofitInstance.api.getPhotosByCategory(query,pixabayApi,category,lang,currentPage,21)
            // Page 1 has no previous key, and an empty result list ends paging: if page 3 returns
            // nothing, nextKey is null.
            LoadResult.Page(
                response.results,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (response.results.isEmpty()) null else currentPage + 1
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    companion object
}
