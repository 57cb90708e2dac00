/*
 * Shows a paged list of stations narrowed by the navigation arguments (tag name, country code,
 * language) and a search query, and turns row clicks into playback. Each query change calls
 * subscribeStations, which asks stationViewModel for results and pushes each page set into
 * stationPagingAdapter, while a separate observer marks favourites on the rows. A click goes
 * through startPlayback, which loads the adapter's current items into the player as its playlist
 * when needed and then sets the position. playingPosition lets the service tell a repeat click on
 * the playing row from a new one.
 */
package com.calteto.ui.station.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import com.calteto.R
import com.calteto.RadioMainActivity
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.helper.PrefManager
import com.calteto.helper.logDebug
import com.calteto.ui.station.BaseStationListFragment
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Lists the stations of a tag, country or language.
 */
class StationFragment : BaseStationListFragment() {

    companion object

    private val navArgs: StationFragmentArgs by navArgs()
    private var favouriteEntries = emptyList<FavouritesModel>()
    /**
     * Starts true so the first playback loads the adapter's current items as the playlist. A later
     * page sets it to true again; so does a shown list that is not the player's.
     */
    private var isFirstClick = true
    private var allStations = emptyList<Station>()
    private var playingPosition: Int = -1

    /**
     * The title follows a fixed precedence: language, then country name, then tag, then the
     * trending string; only the first character is title-cased, so "jazz" becomes "Jazz".
     */
    private fun updateTitle() {
        var title = when {
            navArgs.language != null -> navArgs.language!!
            navArgs.country != null -> navArgs.country!!.name
            navArgs.tagName != null -> navArgs.tagName!!
            else -> getString(R.string.trending)
        }
        title = title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The cast throws if the host activity is not a RadioMainActivity.
        val activity = activity as RadioMainActivity
        activity.supportActionBar?.title = title
    }

    private fun startPlayback(position: Int) {
        context?.logDebug("isFirstClick:$isFirstClick")
        // snapshot().items holds only the pages loaded so far, so the playlist covers just those
        // rows; comparing with the stored list catches a player that holds another screen's list.
        if (isFirstClick || stationPagingAdapter.snapshot().items != PrefManager.getStationList()) {
            allStations = stationPagingAdapter.snapshot().items
            RadioMainActivity.setSelectedIndex(position)
            playerViewModel.fillCurStationList(allStations)
            isFirstClick = false
        }
        playerViewModel.configureCurStationPosition(position)
    }

    /**
     * The callback resets isFirstClick, so a page loaded after playback starts is included at the
     * next click.
     */
    private fun subscribeStations(searchQuery: String) {
        stationViewModel.getStationResults(
            navArgs.tagName,
            navArgs.country?.code,
            navArgs.language,
            searchQuery
        ) {
            // Runs when a later page loads, so the next click rebuilds the playlist to match.
            isFirstClick = true
        }.observe(viewLifecycleOwner) { stations ->
            lifecycleScope.launch {
                // submitData suspends until the adapter stops using this data, so it runs in a
                // coroutine.
                stationPagingAdapter.submitData(stations)
            }
        }
    }

    override fun onStationClick(station: Station, position: Int) {
        startPlayback(position)
        // playingPosition starts at -1, so the first click always passes false; clicking the same
        // row again passes true.
        RadioMainActivity.getService()?.toggleOrPlay(playingPosition == position)
        playingPosition = position
    }

    override fun onStationNameClick(position: Int) {
        startPlayback(position)
        RadioMainActivity.getService()?.toggleOrPlay(playingPosition == position)
        playingPosition = position
    }

    override fun onStationFavourite(station: Station) {
        if (favouriteEntries.any { it.station == station }) {
            favouritesViewModel.deleteFavStation(station)
        } else {
            val favouriteModel = FavouritesModel(station)
            favouritesViewModel.insertFavStation(favouriteModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        (activity as RadioMainActivity).ready = false

        // Only the source refresh state drives this spinner; appended pages show their progress in
        // the footer instead.
        stationPagingAdapter.addLoadStateListener { loadStates ->
            binding.progressBar.isVisible = loadStates.source.refresh is LoadState.Loading
        }
        subscribeStations("")
        favouritesViewModel.getFavourites().observe(viewLifecycleOwner) { entries ->
            entries?.let {
                favouriteEntries = it
                stationPagingAdapter.setFavourites(it)
            }
        }
        subscribeToPlayerViewModel()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text is ignored, while an empty string reloads the unfiltered list.
        newText?.let { subscribeStations(it) }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { subscribeStations(it) }
        return false
    }

    override fun isRoomSearch(): Boolean = false

    override fun shouldUsePaging(): Boolean {

        return true
    }
}
