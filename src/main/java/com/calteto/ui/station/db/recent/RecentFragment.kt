package com.calteto.ui.station.db.recent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calteto.R
import com.calteto.RadioMainActivity
import com.calteto.data.models.Station
import com.calteto.data.room.recent.RecentModel
import com.calteto.helper.PrefManager
import com.calteto.helper.hide
import com.calteto.helper.logDebug
import com.calteto.helper.show
import com.calteto.helper.toRecent
import com.calteto.ui.station.db.RoomStationListFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Recently played stations, limited to the 20 newest unique names, played as one playlist.
 */
class RecentFragment : RoomStationListFragment() {

    override fun shouldUsePaging(): Boolean {
        return false
    }

    /**
     * Set after a removal during playback so the next list update restarts playback from the first
     * station.
     */
    private var scrollPending = false
    private var recentEntries: List<RecentModel> = emptyList()
    private var allStations = emptyList<Station>()
    private var shownStations = emptyList<Station>()
    /** The query the search box holds; list updates refilter with it. */
    private var searchQuery = ""
    /**
     * While true, the next playback call hands the shown stations to the player as its playlist;
     * cleared after that first call.
     */
    private var firstClick = true

    private var playingPosition: Int = -1

    /**
     * The playlist is replaced on the first call and whenever the shown list is not the player's,
     * so other clicks just change the index within it.
     */
    private fun startPlayback(position: Int) {
        context?.logDebug("isFirstClick:$firstClick")
        if (firstClick || shownStations != PrefManager.getStationList()) {
            RadioMainActivity.setSelectedIndex(position)
            playerViewModel.fillCurStationList(shownStations)
            firstClick = false
        }
        playerViewModel.configureCurStationPosition(position)
    }

    /**
     * Case-insensitive substring match; an empty query matches every station, so "" shows the full
     * list.
     */
    private fun filterStations(query: String) {
        searchQuery = query
        val filteredList = mutableListOf<Station>()
        allStations.forEach { station ->
            if (station.name.lowercase().contains(query.lowercase())) {
                filteredList.add(station)
            }
        }
        shownStations = filteredList
        stationRoomAdapter.submitList(filteredList)
    }

    /**
     * The second call waits 500 ms after playback starts. Clicking the same position again passes
     * true to toggleOrPlay, so a repeated click toggles instead of restarting.
     */
    override fun onStationClick(station: Station, position: Int) {
        lifecycleScope.launch {
            startPlayback(position)
            delay(500)
            RadioMainActivity.getService()?.toggleOrPlay(playingPosition == position)
            playingPosition = position
        }
    }

    override fun onStationNameClick(position: Int) {
        startPlayback(position)
    }

    /**
     * The same button removes a station already in the recent list (after confirmation) or adds it
     * back.
     */
    override fun onStationFavourite(station: Station) {
        if (recentEntries.any { it.station == station }) {
            // Ask before removing the station from the recent list
            context?.let { context ->
                showRemoveDialog(context, getString(R.string.favourit)) {
                    recentViewModel.deleteRecentStation(station)
                    if (RadioMainActivity.isServiceStarted()) {
                        // Resetting both flags makes the next observer pass hand the shrunken list
                        // to the player and play position 0.
                        firstClick = true
                        scrollPending = true
                    }
                }
            }
        } else {
            recentViewModel.insertRecentStation(RecentModel(station))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view brings a new, empty search box.
        searchQuery = ""
        recentViewModel.recentStations.observe(viewLifecycleOwner) { entries ->
            entries ?: return@observe
            getStations().clear()
            entries.forEach { getStations().add(it.station) }
            // Remove duplicates by name, newest first, keeping each station's latest play
            val uniqueStations = mutableListOf<Station>()
            val seenNames = mutableSetOf<String>()
            for (station in getStations().asReversed()) {
                if (station.name !in seenNames) {
                    seenNames.add(station.name)
                    uniqueStations.add(station)
                }
            }
            // The newest entries come first. For example, 25 unique stations keep only the 20
            // played last.
            if (uniqueStations.size > 20) {
                recentEntries = uniqueStations.take(20).toRecent()
                allStations = uniqueStations.take(20)
                filterStations(searchQuery)
            } else {
                recentEntries = uniqueStations.toRecent()
                allStations = uniqueStations
                filterStations(searchQuery)
            }
            context?.logDebug("allStationList.size:${allStations.size}")

            if (scrollPending) {
                scrollPending = false
                if (allStations.isNotEmpty()) {
                    // Start playback from the first station
                    onStationNameClick(0)
                }
            }
            stationRoomAdapter.setRecents(recentEntries)
            binding.progressBar.hide()
            // Checks the raw entries, so the empty message appears only when nothing is stored at
            // all.
            if (getStations().isEmpty()) {
                binding.layoutEmptyFavRecent.show()
                binding.textEmptyMessage.text = getString(R.string.recently)
                binding.buttonGoBack.setOnClickListener {
                    findNavController().navigateUp()
                }
            }
        }
        subscribeToPlayerViewModel()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText ?: return false
        filterStations(newText)
        // Returning false leaves default query handling to the search view.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query ?: return false
        filterStations(query)
        return false
    }

    override fun isRoomSearch(): Boolean = true
}
