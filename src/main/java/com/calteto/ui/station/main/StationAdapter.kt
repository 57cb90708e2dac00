/*
 * Shows paged stations as rows, each with a name, a favourite icon and a play icon, and passes
 * taps back through StationActionListener. The owner pushes the favourites list and the playing
 * station's name in through setFavourites and setCurrentStationName. Each setter stores its value
 * and redraws every row, and onBindViewHolder reads both values to pick each row's icons. Paged
 * rows are matched and compared by name alone.
 */
package com.calteto.ui.station.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calteto.DrawableIds
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.databinding.RadioRowStationBinding
import kotlinx.coroutines.Dispatchers

/**
 * Rows come from paged data, while the favourite and current-station markers are kept here and
 * applied each time a row is bound. Lists are diffed on the main thread, as a search submits new
 * data on every keystroke and a submit that cancels a diff on another thread leaves the list out
 * of step with the adapter.
 */
class StationAdapter(private val listener: StationAdapter.StationActionListener) : PagingDataAdapter<Station, StationAdapter.StationViewHolder>(StationAdapter.StationDiffCallback, workerDispatcher = Dispatchers.Main) {

    /**
     * Implemented by the adapter's owner; the row click listeners only forward to it and do no
     * work of their own.
     */
    interface StationActionListener {
        fun onFavouriteClick(station: Station)
        fun onStationClick(station: Station, position: Int)
        fun onStationNameClick(station: Station, position: Int)
    }

    /**
     * Both checks compare only name, so a row with an unchanged name counts as the same item with
     * the same contents. A change in favourites or in the playing station therefore reaches the
     * row only through the notifyDataSetChanged calls below.
     */
    companion object StationDiffCallback : DiffUtil.ItemCallback<Station>() {
        override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean {
            return oldItem.name == newItem.name
        }
    }

    /**
     * Read on every bind and replaced whole, not merged, by setFavourites.
     */
    private var favourites: List<FavouritesModel> = emptyList()
    /**
     * Compared with each row's name by exact equality, so "Radio One" against "radio one" shows
     * the stopped icon.
     */
    private var currentStationName: String = ""

    private fun onFavouriteButtonClicked(station: Station, position: Int, view: View) {
        listener.onFavouriteClick(station)
    }

    private fun onNameClicked(station: Station, position: Int, view: View) {
        listener.onStationNameClick(station, position)
    }

    private fun onPlayButtonClicked(station: Station, position: Int, view: View) {
        listener.onStationClick(station, position)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = getItem(position)
        // getItem returns null for a placeholder that is not loaded yet, and such a row keeps
        // whatever its recycled views last showed.
        if (station != null) {
            holder.binding.textView.text = station.name
            var found = false
            // Linear scan using Station equality, so each bind costs one pass over the favourites.
            // Once any entry matches, found stays true.
            favourites.forEach {
                if (it.station == station) {
                    found = true
                }
            }
            holder.binding.imageView1.setImageResource(if (found) DrawableIds.favouriteOn else DrawableIds.favouriteOff)
            holder.binding.imageView2.setImageResource(if (currentStationName == station.name) DrawableIds.stationPlaying else DrawableIds.stationStopped)
            // Listeners are set again on each bind, replacing those left from the station the
            // recycled holder showed before.
            holder.binding.imageView2.setOnClickListener {
                // The position passed on is the row's position when it is tapped.
                onPlayButtonClicked(station, holder.bindingAdapterPosition, it)
            }
            holder.binding.textView.setOnClickListener {
                onNameClicked(station, holder.bindingAdapterPosition, it)
            }
            holder.binding.imageView1.setOnClickListener {
                onFavouriteButtonClicked(station, position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder(RadioRowStationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Redraws every row because the diff callback cannot see this value.
     */
    fun setCurrentStationName(stationName: String) {
        currentStationName = stationName
        notifyDataSetChanged()
    }

    /**
     * Redraws every row so each favourite icon is chosen again against the new list.
     */
    fun setFavourites(favList: List<FavouritesModel>) {
        favourites = favList
        notifyDataSetChanged()
    }

    inner class StationViewHolder(val binding: RadioRowStationBinding) : RecyclerView.ViewHolder(binding.root)
}
