package com.zalvitra.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zalvitra.model.CallScreen

/** Pages through one category's screens; the key is the offset of a page's first item. */
class ScreenPagingSource(private val screens: List<CallScreen>) : PagingSource<Int, CallScreen>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CallScreen> {
        val start = (params.key ?: 0).coerceIn(0, screens.size)
        val end = minOf(start + params.loadSize, screens.size)
        return LoadResult.Page(
            data = screens.subList(start, end),
            prevKey = if (start == 0) null else maxOf(0, start - params.loadSize),
            nextKey = if (end < screens.size) end else null
        )
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, CallScreen>): Int? = null
}
