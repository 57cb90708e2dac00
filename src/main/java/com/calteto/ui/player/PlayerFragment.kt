/*
 * Drives the now-playing screen by binding to PlayerService while the view exists and mirroring
 * its playing state and current track index in the play/pause icon, station name and favourite
 * button. Once the connection arrives, observePlayerService attaches LiveData observers tied to
 * the view lifecycle. The station list is read from PrefManager when the view is created, and the
 * service's track index is used as a position in that list. Both the favourites observer and the
 * track observer call updateFavouriteButton, so the button is correct whichever one reports last.
 * On resume the activity's player bar is hidden, and on pause it is shown again.
 */
package com.calteto.ui.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calteto.DrawableIds
import com.calteto.LayoutIds
import com.calteto.RadioMainActivity
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.favourites.FavouritesRoomViewModel
import com.calteto.databinding.RadioFragmentPlayerBinding
import com.calteto.helper.PrefManager
import com.calteto.player.PlayerService

class PlayerFragment : Fragment(LayoutIds.radioFragmentPlayer) {
    /**
     * Player service setup
     */
    var playerService: PlayerService? = null
    var serviceBound = false

    /**
     * Observers are attached only after the binder arrives, since playerService is null until
     * then.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            val binder = iBinder as PlayerService.LocalBinder
            playerService = binder.getService()
            serviceBound = true
            observePlayerService()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            serviceBound = false
        }
    }

    private fun bindPlayerService() {
        // Returns without binding when the fragment has no activity; a non-null host of another
        // type would make the cast throw.
        val activity = activity as RadioMainActivity? ?: return
        val playerIntent = Intent(activity, PlayerService::class.java)
        activity.bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    private fun unbindPlayerService() {
        val activity = activity as RadioMainActivity? ?: return
        activity.unbindService(serviceConnection)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding a connection that was never bound makes unbindService throw, hence the flag
        // check. The flag is set at bindService, so leaving before the connection arrives unbinds
        // too, and the late connection is never delivered.
        if (serviceBound) {
            unbindPlayerService()
        }
    }

    /**
     * Player layout on resume and onPause visibility
     */
    private var playerLayoutHidden = false

    override fun onPause() {
        super.onPause()
        if (playerLayoutHidden) {
            (activity as RadioMainActivity?)?.binding?.playerLayout?.visibility =
                View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity as RadioMainActivity? ?: return
        // If the bar is visible on entry, it is hidden here and restored in onPause. If it is
        // already gone, it is left untouched.
        if (activity.binding.playerLayout.visibility == View.VISIBLE) {
            playerLayoutHidden = true
            activity.binding.playerLayout.visibility = View.GONE
        }
    }

    private lateinit var binding: RadioFragmentPlayerBinding

    private fun setupControlButtons() {
        // Each control calls the service through a null-safe call, so clicks do nothing until the
        // connection has arrived.
        binding.imageView4.setOnClickListener { view ->
            playerService?.toggleOrPlay(toggle = true)
        }
        binding.imageView5.setOnClickListener {
            playerService?.skipPrevious()
        }
        binding.imageView3.setOnClickListener {
            playerService?.skipNext()
        }
    }

    private var stations: List<Station>? = null
    private var currentStation: Station? = null
    private var favourites: List<FavouritesModel> = listOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RadioFragmentPlayerBinding.bind(view)

        // Read once per view. Later track indexes from the service are looked up in this list.
        stations = PrefManager.getStationList()
        setupControlButtons()

        binding.imageView1.setOnClickListener { view ->
            // handle back button's click listener
            findNavController().navigateUp()
        }
        binding.textView1.setOnClickListener { view ->
            // handle back button's click listener
            findNavController().navigateUp()
        }

        // A null list is ignored. Otherwise the list is stored and the button redrawn, which does
        // nothing until a current station is known.
        favouritesViewModel.getFavourites().observe(viewLifecycleOwner) { favourites ->
            if (favourites == null) return@observe
            this.favourites = favourites

            updateFavouriteButton()
        }

        bindPlayerService()
    }

    private fun updateFavouriteButton() {
        // The listener is replaced on every refresh and captures isFavourite. For a station not in
        // favourites, a click inserts it. When the favourites list then updates, this runs again
        // with isFavourite true, so the next click deletes it.
        currentStation?.let { current ->
            val isFavourite = favourites.any { it.station == current }
            binding.imageView2.setImageResource(
                if (isFavourite) DrawableIds.ic_favourite else DrawableIds.ic_favourite_border
            )
            binding.imageView2.setOnClickListener {
                onFavouriteClicked(isFavourite, current, it)
            }
        }
    }

    private fun onFavouriteClicked(isFavourite: Boolean, current: Station, view: View) {
        if (isFavourite) {
            favouritesViewModel.deleteFavStation(current)
        } else {
            favouritesViewModel.insertFavStation(FavouritesModel(current))
        }
    }

    private val favouritesViewModel: FavouritesRoomViewModel by viewModels()


    private fun observePlayerService() {
        playerService?.getIsPlayingLiveData()?.observe(viewLifecycleOwner) { isPlaying ->
            binding.imageView4.setImageResource(
                if (isPlaying!!) {
                    DrawableIds.ic_pause
                } else {
                    DrawableIds.ic_play
                }
            )
        }

        // A null index is skipped. An index outside the list sets the name to null but leaves
        // currentStation and the favourite button on the previous station.
        playerService?.getCurrentTrackIndex()?.observe(viewLifecycleOwner) {
            it?.let { index ->
                binding.textView2.text = stations?.getOrNull(index)?.name
                stations?.getOrNull(index)?.let {
                    currentStation = it
                    // since current station has changed, recheck whether it is favourite
                    updateFavouriteButton()
                }
            }
        }

    }


}
