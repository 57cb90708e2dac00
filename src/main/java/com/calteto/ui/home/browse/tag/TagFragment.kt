/*
 * Shows tags in a three-column grid, fed by TagViewModel's state and filtered by the shared query.
 * Each successful load replaces the local tags cache. filterTags narrows that cache to names
 * containing the query, ignoring case, with at least five stations. It sorts them by station
 * count, highest first, and submits them to the adapter. Scrolling to the last item raises
 * listPosition and asks the view model for more. Clicking a tag runs the activity's interstitial,
 * then navigates to the station screen with the tag name.
 */
package com.calteto.ui.home.browse.tag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteto.RadioMainActivity
import com.calteto.data.models.Tags
import com.calteto.helper.Status
import com.calteto.helper.hide
import com.calteto.helper.show
import com.calteto.ui.BaseListFragment
import com.calteto.ui.home.HomeFragmentDirections

class TagFragment : BaseListFragment() {
    private lateinit var tagAdapter: TagAdapter
    private val viewModel: TagViewModel by viewModels()

    /**
     * Holds the latest full tag list from the view model; filterTags always starts from this, not
     * from the adapter's current list.
     */
    private val tags = mutableListOf<Tags>()

    private class PaginationScrollListener(
        private val manager: GridLayoutManager,
        private val fragment: TagFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val pos = manager.findLastVisibleItemPosition()
            val numItems = recyclerView.layoutManager?.itemCount
            // itemCount is null when no layout manager is attached, which makes atEnd false. For
            // example, 30 items with last visible position 29 gives atEnd true.
            val atEnd = numItems == (pos + 1)
            if (atEnd) {
                fragment.listPosition += 1
                fragment.viewModel.fillCurList()
            }
        }
    }

    private fun navigateToStations(item: Tags) {
        if (isAtListDestination) {
            val action = HomeFragmentDirections.actionHomeFragmentToStationFragment(item.name, null, null)
            findNavController().navigate(action)
        }
    }

    private class StationCountComparator: Comparator<Tags> {
        override fun compare(o1: Tags, o2: Tags): Int {
            // Sort descending
            return compareValues(-o1.stationcount, -o2.stationcount)
        }
    }

    private fun filterTags(query: String) {
        // Only tags with at least 5 stations are shown, also for an empty query
        val filteredList = tags.filter { it.name.lowercase().contains(query.lowercase()) && it.stationcount >= 5 }

        val newList = filteredList.toMutableList()
        if (newList.size > 1) {
            newList.sortWith(StationCountComparator())
        }
        tagAdapter.submitList(newList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tagAdapter = TagAdapter ( {
            (activity as RadioMainActivity?)?.showInterstitial {
                navigateToStations(it)
            }
        }, { o, n -> o.name == n.name }, { o, n -> o.hashCode() == n.hashCode() } )

        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = tagAdapter
            addOnScrollListener(PaginationScrollListener(layoutManager, this@TagFragment))
        }

        // Starts the first load; results arrive through the state observer below.
        viewModel.fillCurList()

        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (state.status) {
                    Status.LOADING -> {
                        binding.progressBar.show()
                    }
                    Status.SUCCESS -> {
                        state.data?.let {
                            // Replaces the cached tags with the latest data and refilters them
                            // with the current query.
                            tags.clear()
                            tags.addAll(it)
                            filterTags(queryViewModel.query.value ?: "")
                            binding.progressBar.hide()
                        }
                    }
                    Status.ERROR -> {
                        binding.progressBar.hide()
                    }
                    else -> { }
                }
            }
        }

        // Refilters the cached tags on each query change without fetching again.
        queryViewModel.query.observe(viewLifecycleOwner) { query ->
            query?.let {
                filterTags(it)
            }
        }
    }
}
