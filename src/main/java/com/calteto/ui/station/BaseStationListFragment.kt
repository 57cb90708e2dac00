/*
 * Shared base for station list screens that adds a search menu, builds a paging adapter and a
 * Room-backed adapter, and attaches one of them to the RecyclerView as `shouldUsePaging` decides.
 * Clicks from either adapter first save the station to recents through `recentViewModel`, then
 * pass to the abstract handlers that subclasses supply. `subscribeToPlayerViewModel` observes play
 * state and play position from the activity-scoped `PlayerViewModel` and stores them in `playing`
 * and `position`. Once both are known, `updateHighlightedStation` looks up the station name in the
 * list from `PrefManager` and sends it to the adapter chosen by `isRoomSearch`.
 * `subscribeToPlayerViewModel` reads `playerViewModel` and both adapters, so it must run after
 * `onViewCreated` has set them.
 */
package com.calteto.ui.station

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteto.MenuItemIds
import com.calteto.MenuResources
import com.calteto.RadioMainActivity
import com.calteto.ColorResources
import com.calteto.StringIds
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesRoomViewModel
import com.calteto.data.room.recent.RecentModel
import com.calteto.data.room.recent.RecentRoomViewModel
import com.calteto.helper.DividerItemDecoration
import com.calteto.helper.PrefManager
import com.calteto.helper.setupRecyclerView
import com.calteto.player.PlayerViewModel
import com.calteto.ui.BaseListFragment
import com.calteto.ui.station.main.StationAdapter
import com.calteto.ui.station.main.StationLoadStateAdapter
import ui.stations.StationAdapter as StationRoomAdapter

/**
 * Base class for fragments that have list of stations and also does the job of search.
 */
abstract class BaseStationListFragment : BaseListFragment(), SearchView.OnQueryTextListener {

    lateinit var stationPagingAdapter: StationAdapter
    /**
     * These use the `viewModels()` delegate, so they are scoped to this fragment instance.
     */
    val stationViewModel: StationViewModel by viewModels()
    val recentViewModel: RecentRoomViewModel by viewModels()
    val favouritesViewModel: FavouritesRoomViewModel by viewModels()

    lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Both stay null until their LiveData first emits a non-null value, and the highlight is only
     * updated once both are non-null.
     */
    var playing: Boolean? = null
    var position: Int? = null

    /**
     * Station list last read from [PrefManager], used to look up the name of the playing station.
     */
    private var stations: List<Station>? = null
    lateinit var playerViewModel: PlayerViewModel
    lateinit var stationRoomAdapter: StationRoomAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            MenuResources.searchMenu,
            menu
        )
        val myActionMenuItem: MenuItem = menu.findItem(MenuItemIds.search)
        // The cast throws if the search item's action view is not a `SearchView`.
        val searchView: SearchView = myActionMenuItem.actionView as SearchView
        val searchEditText: EditText =
            searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        searchEditText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorResources.searchText
            )
        )
        searchEditText.setHint(StringIds.searchHint)
        searchEditText.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorResources.searchText
            )
        )
        // Query callbacks come to this fragment, so concrete subclasses must implement the
        // `OnQueryTextListener` methods.
        searchView.setOnQueryTextListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the hosting activity, so every fragment in it sees the same player state; the
        // cast fails if the host is not a `RadioMainActivity`.
        playerViewModel = ViewModelProvider(activity as RadioMainActivity)[PlayerViewModel::class.java]

        // Every play or name click saves the station to recents before the subclass handles it.
        stationPagingAdapter = StationAdapter(object : StationAdapter.StationActionListener {
            override fun onStationClick(station: Station, position: Int) {
                recentViewModel.insertRecentStation(RecentModel(station))
                // The `this@` qualifier calls the fragment's abstract handler; without it the call
                // would resolve to this listener's own `onStationClick` and recurse.
                this@BaseStationListFragment.onStationClick(station, position)
            }

            override fun onStationNameClick(station: Station, position: Int) {
                recentViewModel.insertRecentStation(RecentModel(station))
                this@BaseStationListFragment.onStationNameClick(position)
            }

            override fun onFavouriteClick(station: Station) {
                onStationFavourite(station)
            }
        })

        // Both adapters are always built, because updateHighlightedStation can reach either one.
        stationRoomAdapter = StationRoomAdapter(object : StationRoomAdapter.StationClickListener {
            override fun onPlayRequested(station: Station, position: Int) {
                recentViewModel.insertRecentStation(RecentModel(station))
                // No qualifier is needed here because the listener's method names differ from the
                // fragment's handlers.
                onStationClick(station, position)
            }

            override fun onNameClicked(station: Station, position: Int) {
                recentViewModel.insertRecentStation(RecentModel(station))
                onStationNameClick(position)
            }

            override fun onFavoriteToggled(station: Station) {
                onStationFavourite(station)
            }
        })

        mLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            // item changes do not change the list's own size
            setHasFixedSize(true)

            // set the list layout manager
            layoutManager = mLayoutManager

            // set list item paddings
            setupRecyclerView()

            // add divider line between list items
            addItemDecoration(DividerItemDecoration(Color.GRAY, 1))

            // Only the paging adapter gets load-state header and footer rows; the Room adapter is
            // attached as it is.
            adapter = if (shouldUsePaging()) {
                stationPagingAdapter.withLoadStateHeaderAndFooter(
                    header = StationLoadStateAdapter(),
                    footer = StationLoadStateAdapter()
                )
            } else {
                stationRoomAdapter
            }

        }
        // Without this, `onCreateOptionsMenu` is not called and the search view never appears.
        setHasOptionsMenu(true)
    }

    fun subscribeToPlayerViewModel() {
        playerViewModel.getIsPlayingLiveData().observe(viewLifecycleOwner) { isPlayingCurrently ->
            if (isPlayingCurrently != null) {
                playing = isPlayingCurrently
                // A new play state reuses the last known position, so the highlight follows play
                // and stop even when the position does not change.
                position?.let { updateHighlightedStation(playing!!, it) }
            }
        }

        playerViewModel.getPlayStopPositionLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                position = it
                // Likewise, a new position reuses the last known play state.
                playing?.let { isPlaying -> updateHighlightedStation(isPlaying, position!!) }
            }
        }

    }

    private fun updateHighlightedStation(playing: Boolean, position: Int) {
        val list = PrefManager.getStationList()
        stations = list
        // If the list is null, the check passes: a stop still reaches the adapter, but a play
        // finds no name and changes nothing. With 3 stations and position 3, the check passes and
        // `getOrNull(3)` gives null, so again nothing is set.
        if (list == null || position <= list.size) {
            if (!playing) {
                // The adapter is chosen by `isRoomSearch`, not by `shouldUsePaging`, so the two
                // must agree for the highlight to reach the attached adapter.
                if (isRoomSearch()) {
                    stationRoomAdapter.setSelectedStation("")
                } else {
                    stationPagingAdapter.setCurrentStationName("")
                }
            } else {
                val stationName = stations?.getOrNull(position)?.name
                // A missing name leaves the current highlight as it is.
                stationName?.let { name ->
                    if (isRoomSearch()) {
                        stationRoomAdapter.setSelectedStation(name)
                    } else {
                        stationPagingAdapter.setCurrentStationName(name)
                    }
                }
            }
        }

    }

    abstract fun onStationClick(station: Station, position: Int)
    abstract fun onStationNameClick(position: Int)
    abstract fun onStationFavourite(station: Station)
    /**
     * Picks which adapter receives highlight updates in `updateHighlightedStation`.
     */
    abstract fun isRoomSearch(): Boolean
    /**
     * Read once in `onViewCreated` to choose the adapter attached to the list.
     */
    abstract fun shouldUsePaging(): Boolean
}
