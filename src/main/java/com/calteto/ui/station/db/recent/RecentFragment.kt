package com.calteto.ui.station.db.recent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calteto.R
import com.calteto.RadioMainActivity
import com.calteto.data.models.Station
import com.calteto.data.room.recent.RecentModel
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
    /**
     * While true, the next playback call hands allStations to the player as its playlist; cleared
     * after that first call.
     */
    private var firstClick = true

    private var playingPosition: Int = -1

    /**
     * The playlist is only replaced on the first call, so later clicks just change the index
     * within it.
     */
    private fun startPlayback(position: Int) {
        context?.let { logDebug(it, "isFirstClick:$firstClick") }
        if (firstClick) {
            RadioMainActivity.setStartPosition(position)
            playerViewModel.setPlaylist(allStations)
            firstClick = false
        }
        playerViewModel.playStation(position)
    }

    /**
     * Case-insensitive substring match; an empty query matches every station, so "" shows the full
     * list.
     */
    private fun filterStations(query: String) {
        val filteredList = mutableListOf<Station>()
        allStations.forEach { station ->
            if (station.name.lowercase().contains(query.lowercase())) {
                filteredList.add(station)
            }
        }
        stationAdapter.submitList(filteredList)
    }

    /**
     * The second call waits 500 ms after playback starts. Clicking the same position again passes
     * true to toggleOrPlay, so a repeated click toggles instead of restarting.
     */
    override fun onStationClick(station: Station, position: Int) {
        lifecycleScope.launch {
            startPlayback(position)
            delay(500)
            RadioMainActivity.playerService?.toggleOrPlay(playingPosition == position)
            playingPosition = position
        }
    }

    override fun onStationLongClick(position: Int) {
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
                    recentViewModel.delete(station)
                    if (RadioMainActivity.isPlaying()) {
                        // Resetting both flags makes the next observer pass hand the shrunken list
                        // to the player and play position 0.
                        firstClick = true
                        scrollPending = true
                    }
                }
            }
        } else {
            recentViewModel.insert(RecentModel(station))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recentViewModel.getRecents().observe(viewLifecycleOwner) { entries ->
            entries ?: return@observe
            stations.clear()
            entries.forEach { stations.add(it.station) }
            // Remove duplicates by name, keeping the first occurrence
            val uniqueStations = mutableListOf<Station>()
            val seenNames = mutableSetOf<String>()
            for (station in stations) {
                if (station.name !in seenNames) {
                    seenNames.add(station.name)
                    uniqueStations.add(station)
                }
            }
            // Reversing puts the last stored entries first. For example, 25 unique stations keep
            // only the first 20 after reversing.
            val listToUse = uniqueStations.reversed()
            if (listToUse.size > 20) {
                recentEntries = listToUse.take(20).toRecent()
                allStations = listToUse.take(20)
                filterStations("")
            } else {
                recentEntries = listToUse.toRecent()
                allStations = listToUse
                filterStations("")
            }
            context?.let { logDebug(it, "allStationList.size:${allStations.size}") }

            if (scrollPending) {
                scrollPending = false
                if (allStations.isNotEmpty()) {
                    // Start playback from the first station
                    onStationLongClick(0)
                }
            }
            stationAdapter.setEntries(recentEntries)
            hide(binding.progressBar)
            // Checks the raw entries, so the empty message appears only when nothing is stored at
            // all.
            if (stations.isEmpty()) {
                show(binding.layoutEmptyFavRecent)
                binding.textEmptyMessage.text = getString(R.string.recently)
                binding.buttonBack.setOnClickListener {
                    findNavController().navigateUp()
                }
            }
        }
        subscribeToPlayerViewModel()
    }

    override fun b(s: String?): Boolean {
        s ?: return false
        filterStations(s)
        // Returning false leaves default query handling to the search view.
        return false
    }

    override fun a(s: String?): Boolean {
        s ?: return false
        filterStations(s)
        return false
    }

    override fun isRoomSearch(): Boolean = true
}
