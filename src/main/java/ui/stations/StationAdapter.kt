/*
 * Binds Station items to RecyclerView rows that show a name, a favourite icon and a play or stop
 * icon, and forwards taps on those views to a StationClickListener. ListAdapter diffs submitted
 * lists by URL for identity and by name for content. Favourites, recents and the selected station
 * name are held outside the list, so each setter replaces its value and redraws every row.
 */
package ui.stations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calteto.DrawableIds
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.recent.RecentModel
import com.calteto.databinding.RadioRowStationBinding

class StationAdapter(private val stationAdapterListener: StationClickListener) : ListAdapter<Station, StationAdapter.StationViewHolder>(diffCallback) {

    private var favourites: List<FavouritesModel> = emptyList()
    private var recents: List<RecentModel> = emptyList()
    /**
     * Compared with each station's name to pick the playing icon; it stays empty until
     * setSelectedStation is called.
     */
    private var selectedStation: String = ""

    inner class StationViewHolder(val binding: RadioRowStationBinding) : RecyclerView.ViewHolder(binding.root)

    interface StationClickListener {
        fun onPlayRequested(station: Station, position: Int)
        fun onNameClicked(station: Station, position: Int)
        fun onFavoriteToggled(station: Station)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding = RadioRowStationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val currentStation = getItem(position)

        if (currentStation != null) {
            holder.binding.textView.text = currentStation.name

            // Bit flags: 0x01 when the station is in favourites and 0x02 when it is in recents, so
            // a station in both ends at 0x03.
            var favOrRecent = 0x00


            // Stations are matched by equality, and the whole list is scanned for every bound row.
            for (f in favourites) {
                if (f.station == currentStation) {
                    favOrRecent = favOrRecent or 0x01
                }
            }


            for (r in recents) {
                if (r.station == currentStation) {
                    favOrRecent = favOrRecent or 0x02
                }
            }

            // Any set bit shows favouriteOn, so a station found only in recents (0x02) also shows
            // the filled icon, and only 0x00 shows favouriteOff.
            val favOrRecentIcon = when (favOrRecent) {
                0x00 -> DrawableIds.favouriteOff
                0x01 -> DrawableIds.favouriteOn
                0x02 -> DrawableIds.favouriteOn
                0x03 -> DrawableIds.favouriteOn
                else -> DrawableIds.favouriteOff
            }

            holder.binding.imageView1.setImageResource(favOrRecentIcon)

            // The playing state is decided by name rather than URL, so two stations with the same
            // name both show the playing icon.
            val isPlaying = selectedStation == currentStation.name
            holder.binding.imageView2.setImageResource(
                if (isPlaying) DrawableIds.stationPlaying else DrawableIds.stationStopped
            )

            // The listeners read the row's position when it is tapped.
            holder.binding.imageView2.setOnClickListener {
                onPlayClick(currentStation, holder.bindingAdapterPosition, it)
            }

            holder.binding.textView.setOnClickListener {
                onNameClick(currentStation, holder.bindingAdapterPosition, it)
            }

            holder.binding.imageView1.setOnClickListener {
                onFavoriteClick(currentStation, it)
            }
        }
    }

    /**
     * Relays the tapped station and its position at tap time, which is NO_POSITION if the row is
     * being removed.
     */
    private fun onPlayClick(station: Station, position: Int, view: View) {
        stationAdapterListener.onPlayRequested(station, position)
    }

    private fun onNameClick(station: Station, position: Int, view: View) {
        stationAdapterListener.onNameClicked(station, position)
    }

    private fun onFavoriteClick(station: Station, view: View) {
        stationAdapterListener.onFavoriteToggled(station)
    }

    fun setSelectedStation(stationName: String) {
        this.selectedStation = stationName
        // Every row is rebound because DiffUtil compares only the Station items and cannot see a
        // change to this state.
        notifyDataSetChanged()
    }

    fun setFavourites(favList: List<FavouritesModel>) {
        this.favourites = favList
        notifyDataSetChanged()
    }

    fun setRecents(recentList: List<RecentModel>) {
        this.recents = recentList
        notifyDataSetChanged()
    }

    class StationDiffCallback : DiffUtil.ItemCallback<Station>() {
        override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean {
            // Rows are matched by URL, so a station whose name changes keeps its row and is
            // rebound instead of being removed and inserted.
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean {
            // Contents count as unchanged when the names match, and no other Station field is
            // compared here.
            return oldItem.name == newItem.name
        }
    }

    companion object {
        /**
         * The callback holds no state, so one instance serves every adapter of this class.
         */
        private val diffCallback = StationDiffCallback()
    }
}
