/*
 * Hosts the app's navigation screens and a mini player bar, and connects them to a PlayerService
 * that plays the stations. A station list from PlayerViewModel is saved to PrefManager along with
 * the selected index, and the service is started and then bound. Once the binding arrives, the
 * service's playing state and current track index drive the bar's icons, station name, artwork and
 * favourite button. Favourites come from a Room-backed view model and are matched against the
 * current station. The service instance, selected index and started flag live in the companion
 * object, so they outlast any one activity instance.
 */
package com.calteto

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import coil.load
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.favourites.FavouritesRoomViewModel
import com.calteto.databinding.ActivityRadioMainBinding
import com.calteto.network.RetrofitInstance
import com.calteto.helper.PrefManager
import com.calteto.helper.hide
import com.calteto.helper.show
import com.calteto.player.PlayerService
import com.calteto.player.PlayerViewModel
import player.util.PlayerServiceChecks

class RadioMainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Assigned in onCreate before any listener, observer or binding can touch it.
     */
    lateinit var binding: ActivityRadioMainBinding
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val favouritesViewModel: FavouritesRoomViewModel by viewModels()

    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Last list delivered by the view model, or loaded from PrefManager when a track index arrives
     * first; the index into it gives currentStation.
     */
    private var stations: List<Station>? = null
    private var currentStation: Station? = null

    /**
     * Set by refreshFavouriteButton and flipped by onFavouriteClicked, so a second tap does the
     * opposite action even before Room reports the change.
     */
    private var isFavourite = false
    private var favourites: List<FavouritesModel>? = null
    private var configure: RadioConfigure? = null
    /**
     * Becomes true at the bindService call, not when the connection arrives, and false after
     * unbind or disconnect.
     */
    var serviceBound = false
    var ready = true


    companion object {

        /**
         * Start position for the next playlist: it is written to PrefManager as the start position
         * whenever a new station list is saved.
         */
        private var selectedIndex = 0  // static field

        /**
         * Set by the connection callback and cleared by unbindPlayer; every control uses a
         * null-safe call, so taps do nothing while it is null.
         */
        private var playerService: PlayerService? = null
        /**
         * Set only by startPlayback; nothing in this class clears it.
         */
        private var serviceStarted: Boolean = false

        fun getService(): PlayerService? = playerService

        fun setService(service: PlayerService?) {
            playerService = service
        }

        /**
         * The configuration travels as a Serializable extra under the same key onCreate reads;
         * passing null gives an activity with no ads, whose interstitial callbacks run at once.
         */
        fun start(context: Context, configure: RadioConfigure?) {
            val intent = Intent(context, RadioMainActivity::class.java)
            intent.putExtra("radio_configuration_key", configure)
            context.startActivity(intent)
        }

        fun getSelectedIndex(): Int = selectedIndex

        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }

        fun isServiceStarted(): Boolean = serviceStarted
    }


    private fun bindPlayer() {
        val intent = Intent(applicationContext, PlayerService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the instance itself comes later, through
        // onServiceConnected.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        serviceBound = true
    }

    private fun configureAds() {
        val topLayout = findViewById<LinearLayout>(R.id.top_ads)
        val bottomLayout = findViewById<LinearLayout>(R.id.bottom_ads)
        // With no configuration both ad containers stay as inflated.
        configure?.showTopBanner(this, topLayout)
        configure?.showBottomBanner(this, bottomLayout)
    }

    fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_action_bar)
        }
    }

// ================= SERVICE =========================
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The service is stored before getInfoFromService runs, because that method returns
            // early when getService() is null.
            val binder = service as PlayerService.LocalBinder
            setService(binder.getService())
            serviceBound = true
            getInfoFromService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the flag is cleared; the companion keeps the old service reference until
            // unbindPlayer runs.
            serviceBound = false
        }
    }

    private fun setControlListeners() {
        // Called from both configurePlayer and startPlayback; the second call just replaces the
        // same three listeners.
        binding.imageView3.setOnClickListener { onPlayClicked(it) }
        binding.imageView4.setOnClickListener { onPreviousClicked(it) }
        binding.imageView2.setOnClickListener { onNextClicked(it) }
    }

    private fun onFavouriteClicked(view: View) {
        // With no current station the tap is ignored; after the write, the Room observer
        // recomputes the real state through refreshFavouriteButton.
        currentStation?.let { station ->
            if (isFavourite) {
                favouritesViewModel.deleteFavStation(station)
            } else {
                favouritesViewModel.insertFavStation(FavouritesModel(station))
            }
            isFavourite = !isFavourite
        }
    }

    private fun onNowPlayingClicked(view: View) {
        navController.navigate(R.id.playerFragment)
    }

    private fun onPlayClicked(view: View) {
        playerService?.toggleOrPlay(true)
    }

    private fun onPreviousClicked(view: View) {
        playerService?.skipPrevious()
    }

    private fun onNextClicked(view: View) {
        playerService?.skipNext()
    }


    /** Called by each list fragment once its view exists; the activity needs nothing from it. */
    fun onListViewCreated() {}

    fun showInterstitial() {
        showInterstitial(null)
    }

    // The player is muted while the ad is shown and restored afterwards
    fun showInterstitial(runnable: Runnable?) {
        // Muting happens before the ad is requested, so the sound stays off for the whole time the
        // ad is on screen.
        playerService?.setVolume(0.0f)
        val onAdClosed = Runnable { restoreVolumeAndRun(runnable) }
        // Without a configuration the callback runs at once, so the volume is restored and the
        // runnable still runs.
        configure?.showInterstitialAd(onAdClosed) ?: onAdClosed.run()
    }

    private fun restoreVolumeAndRun(runnable: Runnable?) {
        // The volume always returns to full (1.0), whatever level it had before the ad.
        playerService?.setVolume(1.0f)
        runnable?.run()
    }

// ============ PLAYER SETUP ======================



    private fun subscribePlayer() {
        // Assigned here; getInfoFromService uses it, and onCreate calls this method before any
        // bindPlayer, so it is set when the connection arrives.
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]

        playerViewModel
            .getStationListLiveData()
            .observe(this) {

                stations = it

                stations?.run {

                    // A station list arriving while the service already runs replaces the
                    // playlist: the old service is unbound and stopped before the new one starts.
                    // The list it already plays, redelivered to a recreated activity, needs only
                    // the bind that onCreate made.
                    if (PlayerServiceChecks.isPlayerServiceRunning(this@RadioMainActivity))
                    {
                        // List equality compares the stations element by element; an equal list
                        // skips the save, the restart and the bind.
                        if (this == PrefManager.getStationList()) return@observe
                        unbindPlayer()
                        stopPlayback()
                    }

                    // List and start position are written before startService, so they are stored
                    // by the time the service is started.
                    PrefManager.setStationList(this)
                    PrefManager.setStartPosition(getSelectedIndex())

                    // Start service
                    startPlayback()

                    // Now we can bind
                    bindPlayer()
                }
            }

        playerViewModel.getCurStationPositionLiveData()
            .observe(this) {
                // A non-null index seeks the bound service to that station at 0 ms, and a null
                // index seeks to the first station; with no service bound nothing happens.
                it?.let { index ->
                    getService()?.run {
                        seekPlayerTo(index, 0L)
                    } ?: getService()?.seekPlayerTo(0, 0L)
                } ?: getService()?.seekPlayerTo(0, 0L)
            }
    }



    private fun subscribeFavourites() {
        favouritesViewModel
            .getFavourites()
            .observe(this) { list ->
                list?.let {
                    favourites = it
                    refreshFavouriteButton()
                }
            }
    }

    private fun refreshFavouriteButton() {
        // A null favourites list counts as not favourite, and matching uses Station equality.
        val isFav = favourites?.any {
            it.station == currentStation
        } ?: false

        if (isFav) {
            isFavourite = true
            binding.imageFav.setImageResource(R.drawable.ic_favourite)
        } else {
            isFavourite = false
            binding.imageFav.setImageResource(R.drawable.ic_favourite_border)
        }
    }


    // ============ SERVICE COMMANDS =====================


    private fun unbindPlayer() {
        unbindService(serviceConnection)
        serviceBound = false
        // Clearing the companion reference turns every control into a no-op until the next
        // connection.
        setService(null)
    }

    private fun startPlayback() {
        val intent = Intent(applicationContext, PlayerService::class.java)
        // Under Android's rules a started service is not destroyed by unbinding alone, so the
        // unbind in onDestroy leaves this one running.
        startService(intent)
        setControlListeners()
        serviceStarted = true
    }

    private fun stopPlayback() {
        val intent = Intent(applicationContext, PlayerService::class.java)
        stopService(intent)
        // The mini player is hidden because the stopped service is no longer playing.
        binding.playerLayout.hide()
    }

    // Update UI when state changes
    private fun getInfoFromService() {
        val player = getService() ?: return

        // Both observers are tied to this activity's lifecycle; each new connection adds another
        // pair.
        player.getIsPlayingLiveData().observe(this) {
            val isPlaying = it!!
            binding.imageView3.setImageResource(
                if (isPlaying) R.drawable.ic_pause
                else R.drawable.ic_play
            )
            binding.textNowPlaying.visibility =
                if (isPlaying) View.VISIBLE else View.GONE

            playerViewModel.configureIsRadioPlaying(isPlaying)

            if (isPlaying) {
                // The bar stays hidden while the full player screen is the current destination.
                if (navController.currentDestination?.id != R.id.playerFragment) {
                    binding.playerLayout.show()
                }
            }
        }


        player.getCurrentTrackIndex().observe(this) {
            it?.let { index ->

                if (stations == null){
                    // Covers an index that arrives before any list, as when onCreate binds to a
                    // service that is already running.
                    stations = PrefManager.getStationList()
                }

                stations?.let { list ->

                    currentStation = list.getOrNull(index)

                    currentStation?.let { station ->

                        binding.textView2.text = station.name

                        // The placeholder shows while loading, error on a failed load, and
                        // fallback when favicon is null.
                        binding.imageRadio.load(station.favicon) {
                            placeholder(R.drawable.ic_radio_placeholder)
                            error(R.drawable.ic_radio_placeholder)
                            fallback(R.drawable.ic_radio_placeholder)
                            crossfade(true)
                        }

                        refreshFavouriteButton()

                        if (binding.playerLayout.visibility != View.VISIBLE) {
                            if (navController.currentDestination?.id != R.id.playerFragment) {
                                Log.d("TAG2", "getInfoFromService: ")
                                binding.playerLayout.show()
                            }
                        }

                        // Reports the index back to playerViewModel after the bar has been
                        // updated.
                        playerViewModel.configureStationPositionForPlayStop(index)

                    }
                }
            }
        }
    }

    // Click handlers for the favourite button and the mini player
    private fun configurePlayer() {
        Log.d("TAG2", "configurePlayer: ")
        binding.imageFav.setOnClickListener { onFavouriteClicked(it) }
        setControlListeners()
        binding.playerLayout.setOnClickListener {
            onNowPlayingClicked(it)
        }
    }

    // ================ NAVIGATION =========================



    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {

        // The toolbar is hidden only on the full player screen.
        binding.toolbar.visibility =
            if (destination.id != R.id.playerFragment) View.VISIBLE
            else View.GONE

        // The favourite button is hidden on the favourites and settings screens and shown on every
        // other destination.
        binding.imageFav.visibility =
            if (
                destination.id == R.id.favouritesFragment ||
                destination.id == R.id.settingsFragment
            ) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {

        val destination = navController.currentDestination

        // On the home screen Back closes the activity instead of going through the default back
        // handling.
        if (destination?.id == R.id.homeFragment) {
            finish()
            return
        }

        super.onBackPressed()
    }



// Activity lifecycle


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get configuration

        configure = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "radio_configuration_key",
                RadioConfigure::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("radio_configuration_key") as? RadioConfigure
        }

        binding = ActivityRadioMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // PrefManager must be initialised before subscribePlayer and the service observers read or
        // write the station list.
        PrefManager.init(this)
        RetrofitInstance.setContext(this)

        configureAds()

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleText)

        val navHost = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHost.findNavController()
        navController.addOnDestinationChangedListener(this)

        // An empty set makes no destination top-level, so the action bar shows an Up arrow on
        // every screen.
        appBarConfiguration = AppBarConfiguration(emptySet<Int>())

        setupActionBarWithNavController(
            navController,
            appBarConfiguration
        )

        // Subscribe to room changes
        subscribeFavourites()


        // Set listeners

        configurePlayer()

        subscribePlayer()

        // Reattaches to a service that is already running; a redelivered equal list returns early
        // in subscribePlayer and does not bind.
        if (PlayerServiceChecks.isPlayerServiceRunning(this)) {
            bindPlayer()
        }
    }


    override fun onSupportNavigateUp(): Boolean
        = navController.navigateUp(
            appBarConfiguration
        ) || super.onSupportNavigateUp()

    override fun onDestroy() {
        super.onDestroy()
        // unbindService throws for a connection that was never bound, so the flag guards it. It is
        // set at bindService, so a binding whose connection has not arrived yet is released too.
        if (serviceBound) {
            unbindPlayer()
        }
    }


}
