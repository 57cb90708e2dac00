/*
 * Shows the stored favourite stations, filtered by the search box, and hands the shown list to the
 * player when a station is picked. Each database update refills the base list, applies the current
 * query again and pushes the favourites to the adapter. Picking a station copies the shown list to
 * the player only when needed, then sets the position. Removing a favourite while the service runs
 * forces that copy again and selects the first station once the next update arrives.
 */
package com.calteto.ui.station.db.favourites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calteto.RadioMainActivity
import com.calteto.StringIds
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.favourites.FavouritesRoomViewModel
import com.calteto.helper.PrefManager
import com.calteto.helper.hide
import com.calteto.helper.logDebug
import com.calteto.helper.show
import com.calteto.helper.toFavourites
import com.calteto.ui.station.db.RoomStationListFragment

class FavouritesFragment : RoomStationListFragment() {
  private var isFirstClick: Boolean = true
  /**
   * A value of -1 means no station has been clicked yet, so the first click never counts as a
   * repeat.
   */
  private var currentIndex: Int = -1
  private var favourites: List<FavouritesModel> = emptyList()
  /**
   * After the first update this refers to the same list that getStations returns.
   */
  private var stations: MutableList<Station> = mutableListOf()
  private var shownStations: List<Station> = emptyList()
  /** The query the search box holds; list updates refilter with it. */
  private var searchQuery = ""
  /**
   * This is set after a removal while the service runs, so the next update selects position 0.
   */
  private var pendingScroll = false

  private val viewModel by viewModels<FavouritesRoomViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each new view brings a new, empty search box.
    searchQuery = ""
    viewModel.getFavourites().observe(viewLifecycleOwner) {

      it?.let {
        getStations().clear()
        it.forEach {
          getStations().add(it.station)
        }
        stations = getStations()
        filterFavourites(searchQuery)
        favourites=getStations().toFavourites()
        stationRoomAdapter.setFavourites(favourites)
        binding.progressBar.hide()
        if(getStations().isEmpty()){
          binding.layoutEmptyFavRecent.show()
          binding.textEmptyMessage.text=getString(StringIds.emptyFavouritesMessage)
          binding.buttonGoBack.setOnClickListener {
            findNavController().navigateUp()
          }
        }
        if(pendingScroll){
          pendingScroll = false
          if(!stations.isEmpty()) {
            onStationNameClick(0)
          }
        }
      }
    }
    subscribeToPlayerViewModel()
  }

  private fun filterFavourites(query : String) {
    searchQuery = query
    shownStations = stations.filter {
      // The match is a case-insensitive substring test, so an empty query keeps every station.
      it.name.lowercase().contains(query.lowercase())
    }
    stationRoomAdapter.submitList(shownStations)
  }

  private fun selectStation(position: Int) {
    context?.logDebug("isFirstClick:$isFirstClick")
    // The first selection, and any made while the shown list is not the player's, hands the shown
    // list to the player.
    if (isFirstClick || shownStations != PrefManager.getStationList()) {
      RadioMainActivity.setSelectedIndex(position)
      playerViewModel.fillCurStationList(shownStations)
      isFirstClick = false
    }
    playerViewModel.configureCurStationPosition(position)
  }

  override fun isRoomSearch() = true

  override fun onStationClick(station: Station, position: Int) {
    selectStation(position)
    // The flag is true only when the clicked position equals the last clicked one.
    RadioMainActivity.getService()?.toggleOrPlay(currentIndex == position)
    currentIndex = position
  }

  override fun onStationNameClick(position: Int) {
    selectStation(position)
  }

  override fun shouldUsePaging(): Boolean {
    return false
  }

  override fun onQueryTextSubmit(query: String?): Boolean {
    query?.let { filterFavourites(it) }
    return false
  }

  override fun onQueryTextChange(newText: String?): Boolean {
    newText?.let { filterFavourites(it) }
    return false
  }

  override fun onStationFavourite(station: Station) {
    var isFavourite= false
    // Each favourite is checked by station equality. A match leads to the removal popup, and
    // otherwise the station is added.
    favourites.forEach {
      if (it.station == station)
        isFavourite= true
    }
    if (isFavourite) {
        context?.let {
          showRemoveDialog(it,getString(StringIds.removeFavouriteMessage)
          ){
            favouritesViewModel.deleteFavStation(station)
            if (RadioMainActivity.isServiceStarted()) {
              isFirstClick = true
              pendingScroll = true
            }

          }
        }

      return
    }
    favouritesViewModel.insertFavStation(FavouritesModel(station))
  }
}
