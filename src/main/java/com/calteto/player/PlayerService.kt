/*
 * Runs radio playback inside an Android service: an ExoPlayer playlist built from the stations
 * saved in PrefManager, a media session, and a status-bar notification. onCreate builds the player
 * and loads the playlist, then onStartCommand creates the session and notification, seeks to the
 * saved start index and starts playing. Bound clients reach the service through LocalBinder and
 * drive it with the seek, skip, pause, volume and toggleOrPlay methods, while reading the current
 * index, playing state and error state from three LiveData fields. On a playback error the player
 * is rebuilt from the same stations, and the notification manager and session connector are
 * pointed at the new instance.
 */
package com.calteto.player

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.calteto.DrawableIds
import com.calteto.StringIds
import com.calteto.data.models.Station
import com.calteto.helper.PrefManager
import com.calteto.helper.logDebug
import com.utils.AppUtils
import player.util.PlayerServiceChecks

class PlayerService: Service() {

    /**
     * Holds the current playlist index. It is posted from updateSongUI, seekPlayerTo and both skip
     * methods, and the getter hands out the mutable object itself.
     */
    private val currentTrackIndex = MutableLiveData<Int>()
    fun getCurrentTrackIndex(): MutableLiveData<Int> {
        return currentTrackIndex
    }

    /**
     * Both stay null until onStartCommand builds them, so reinitializePlayer reaches them through
     * safe calls and skips them if it runs before the first start command.
     */
    private var notificationManager: PlayerNotificationManager? = null
    private var mediaSessionConnector: MediaSessionConnector? = null

    /**
     * Posted true from onPlayerError; nothing in this service posts false to it.
     */
    private val playerErrorLiveData = MutableLiveData<Boolean>()
    fun getPlayerErrorLiveData(): MutableLiveData<Boolean> {
        return playerErrorLiveData
    }


    /**
     * toggleOrPlay and pause post the intended state at once, without waiting for
     * exoPlayer.isPlaying to change.
     */
    private val isPlayingLiveData = MutableLiveData<Boolean>()
    fun getIsPlayingLiveData(): MutableLiveData<Boolean> {
        return isPlayingLiveData
    }

    companion object {
        private const val SERVICE_TAG = "SERVICE_TAG"
        /**
         * The same notification id and channel id are passed to PlayerNotificationManager.Builder
         * in onStartCommand.
         */
        private const val NOTIFICATION_ID = 153
        private const val NOTIFICATION_CHANNEL_ID = "radio_channel_id"
    }



    /**
     * Set by createPlayer and replaced on every rebuild, so any reference to an older instance
     * points at a released player.
     */
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var mediaSessionCompat: MediaSessionCompat

    /**
     * Loaded once in onCreate and reused for rebuilds and by the description adapter, so positions
     * in this list match playlist indices.
     */
    private var stations: List<Station>? = null


    /**
     * Each bind returns a new LocalBinder, but every one of them hands out this same service
     * instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return LocalBinder()
    }

    inner class LocalBinder : Binder() {
        fun getService(): PlayerService {
            return this@PlayerService
        }
    }

    override fun onCreate() {
        super.onCreate()
        createPlayer()
        PrefManager.init(this)
        stations = PrefManager.getStationList()
        // A null or empty list leaves the player with no items and unprepared.
        if (stations != null && stations?.isNotEmpty() == true) {
            stations?.forEach { station ->
                logDebug("PlayerService ->> station:$station")
                this.exoPlayer.addMediaItem(MediaItem.fromUri(station.url_resolved))
            }
            this.exoPlayer.prepare()
        }

    }

    private var playing = false

    private fun pauseAndReinitialize() {
        pause()
        reinitializePlayer()
    }

    private val playerListener = object : Player.Listener {

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            this@PlayerService.logDebug("track changed")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Only STATE_READY refreshes the index and playing LiveData, so those update once a
            // stream has buffered, not while buffering or after it ends.
            if (playbackState == Player.STATE_READY) updateSongUI()
            this@PlayerService.logDebug("ExoPlayer state:$playbackState")
        }

        // Raises the error flag, then rebuilds the player, which waits for the next play.
        override fun onPlayerError(error: PlaybackException) {
            playerErrorLiveData.postValue(true)
            this@PlayerService.logDebug("exoplayer error.message:${error.message}")
            pauseAndReinitialize()
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            this@PlayerService.logDebug("ExoPlayer onTimelineChanged ->> player list changed")
        }

    }

    private fun createPlayer() {
        this.exoPlayer = ExoPlayer.Builder(this)
            .build()
        this.exoPlayer.addListener(playerListener)
    }

    /**
     * The old instance is released first. createPlayer re-attaches playerListener, and the
     * playlist is rebuilt from the same stations. The new player starts at the station that failed
     * and is handed to the notification and the media session. It is prepared only by the next
     * play, so a station that keeps failing is not rebuilt over and over.
     */
    private fun reinitializePlayer() {
        // Read before release, because the released instance is discarded.
        val index = this.exoPlayer.currentMediaItemIndex
        this.exoPlayer.release()
        createPlayer() // Re-create the ExoPlayer instance

        stations?.forEach { station ->
            logDebug("PlayerService ->> reinitialize station:$station")
            this.exoPlayer.addMediaItem(MediaItem.fromUri(station.url_resolved))
        }
        // Keeps the seek inside the rebuilt playlist. For example, index 3 with 3 stations skips
        // the seek, and the new player starts at item 0.
        if (index < this.exoPlayer.mediaItemCount) this.exoPlayer.seekTo(index, 0L)
        notificationManager?.setPlayer(exoPlayer)
        mediaSessionConnector?.setPlayer(exoPlayer)
    }

    private fun updateSongUI() {
        logDebug("PlayerService updateSongUI triggered")
        // postValue lets these be called from any thread. Observers receive the latest value on
        // the main thread.
        this.currentTrackIndex.postValue(exoPlayer.currentMediaItemIndex)
        this.isPlayingLiveData.postValue(exoPlayer.isPlaying)
    }

    fun seekPlayerTo(index:Int, position:Long){
        logDebug("PlayerService seekPlayerTo triggered")
        // If seekTo throws, the exception is logged and the index is not posted, because posting
        // comes after the seek.
        try {
            this.exoPlayer.seekTo(index, position)
            this.currentTrackIndex.postValue(index)

        }catch (e:Exception){
            logDebug("SEEK_TO_SONG_FAILED")
            e.printStackTrace()
        }
    }

    fun setVolume(volume:Float) {
        this.exoPlayer.volume = volume
    }

    fun skipNext() {
        logDebug("PlayerService skipNext triggered")
        // At either end of the list the skip does nothing, but the current index is still posted
        // so observers refresh.
        if (this.exoPlayer.hasNextMediaItem()){
            this.exoPlayer.seekToNextMediaItem()
        }
        this.currentTrackIndex.postValue(exoPlayer.currentMediaItemIndex)
    }

    fun skipPrevious() {
        logDebug("PlayerService skipPrevious triggered")
        if (this.exoPlayer.hasPreviousMediaItem()){
            this.exoPlayer.seekToPreviousMediaItem()
        }
        this.currentTrackIndex.postValue(exoPlayer.currentMediaItemIndex)
    }

    fun pause() {
        this.exoPlayer.playWhenReady = false
        playing = false
        this.isPlayingLiveData.postValue(false)
        updateSongUI()
    }

    /**
     * toggle=true pauses only if already playing. Every other case starts or keeps playback, and
     * prepares a player that was rebuilt after an error (an empty playlist stays unprepared).
     */
    fun toggleOrPlay(toggle:Boolean) {
        logDebug("PlayerService toggleOrPlay triggered")
        // isPlaying is false while buffering, so toggle=true during buffering falls through to the
        // last branch and keeps playback going instead of pausing.
        if (exoPlayer.isPlaying && toggle) {
            exoPlayer.playWhenReady = false
            playing = false
            this.isPlayingLiveData.postValue(false)

        } else if (exoPlayer.isPlaying && !toggle) {
            exoPlayer.playWhenReady = true
            playing = true
            this.isPlayingLiveData.postValue(true)

        } else {
            // This branch covers the paused, buffering and idle cases. Preparing again here is
            // what restarts a player rebuilt by reinitializePlayer.
            if (this.exoPlayer.mediaItemCount > 0) this.exoPlayer.prepare()
            this.exoPlayer.playWhenReady = true
            playing = true
            this.isPlayingLiveData.postValue(true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // With no launch intent, pendingIntent is null and the session gets no activity to open.
        val launchIntent: Intent? = packageManager?.getLaunchIntentForPackage(packageName)
        val pendingIntent = launchIntent?.let {
            AppUtils.prepareIntent(it)
            PendingIntent.getActivity(this, 0, it, PlayerServiceChecks.pendingIntentFlags)
        }

//Create media session and attach pending intent to it
        mediaSessionCompat = MediaSessionCompat(this, SERVICE_TAG)
        mediaSessionCompat.setSessionActivity(pendingIntent)
        mediaSessionCompat.isActive = true


        mediaSessionConnector = MediaSessionConnector(mediaSessionCompat)
        mediaSessionConnector?.setPlayer(exoPlayer)

//Create the notification builder to display notification in status bar
        val notificationBuilder = PlayerNotificationManager.Builder(
            this,
            NOTIFICATION_ID,
            NOTIFICATION_CHANNEL_ID
        )
        notificationBuilder.setMediaDescriptionAdapter(
            PlayerMediaDescriptionAdapter(this, this.stations.orEmpty()) {
                updateSongUI()
            }
        )
        notificationBuilder.setNotificationListener(
            PlayerServiceNotificationListener(this)
        )
        notificationBuilder.setChannelNameResourceId(StringIds.channelName)
        notificationBuilder.setChannelDescriptionResourceId(StringIds.channelDescription)
        // Low importance keeps the playback notification silent.
        notificationBuilder.setChannelImportance(NotificationUtil.IMPORTANCE_LOW)

        //Build the notification manager and set the player
        notificationManager = notificationBuilder.build()?.apply {
            setPriority(NotificationCompat.PRIORITY_LOW)
            setSmallIcon(DrawableIds.notificationIcon)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setMediaSessionToken(mediaSessionCompat.sessionToken)
            setUseRewindAction(false)
            setUseFastForwardAction(false)
        }

        notificationManager?.setPlayer(exoPlayer)


        try {
            // Restores the saved start index, defaulting to 0. An invalid index is caught so that
            // the service still starts. The service is started for a tapped station, so it plays.
            val startPosition = PrefManager.getStartPosition(0)
            // Restores the saved start index, defaulting to 0. An invalid index is caught so that
            // the service still starts. The service is started for a tapped station, so it plays.
            this.exoPlayer.seekTo(startPosition, 0L)
            toggleOrPlay(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Return START_STICKY to ensure the service is restarted if it's killed by the system
        return START_STICKY
    }

    override fun onDestroy() {
        logDebug("PlayerService onDestroy triggered")
        // The player is detached from the notification before release, so the notification no
        // longer reads from the released instance.
        notificationManager?.setPlayer(null)
        exoPlayer.release()
        super.onDestroy()
    }

}
