package player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.evnelia.data.model.RingtoneModel
import utils.logError

/**
 * Plays ringtone previews one at a time from their URLs. The listener hears
 * onPlaybackStarted(position) when a preview starts and onPlaybackStopped() when none is playing
 * any more (stopped, finished, failed or replaced).
 */
class PlayerManager(context: Context, private val listener: Listener) {

    interface Listener {
        fun onPlaybackStopped()
        fun onPlaybackStarted(position: Int)
    }

    private val appContext = context.applicationContext
    private var player: MediaPlayer? = null
    private var currentUri: Uri? = null
    private var currentPosition = -1
    private var prepared = false
    private var pausedByHost = false

    fun currentUri(): Uri? = currentUri

    fun isPlaying(): Boolean = player?.let { prepared && it.isPlaying } ?: false

    /**
     * A new ringtone replaces the current one; the ringtone already loaded is stopped if it
     * plays, and started again if it does not.
     */
    fun play(model: RingtoneModel, position: Int) {
        val uri = Uri.parse(model.ringtoneUrl)
        if (uri == currentUri && player != null) {
            currentPosition = position
            if (isPlaying() || !prepared) stop() else start()
            return
        }
        stop()
        currentUri = uri
        currentPosition = position
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            mediaPlayer.setDataSource(appContext, uri)
            mediaPlayer.setOnPreparedListener {
                if (player === it) {
                    prepared = true
                    start()
                }
            }
            mediaPlayer.setOnCompletionListener { if (player === it) stop() }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                logError("preview failed ($what/$extra): $uri", false)
                if (player === mp) stop()
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            logError("preview failed: ${e.message} $uri", false)
            stop()
        }
    }

    fun togglePlayback(model: RingtoneModel, position: Int) = play(model, position)

    private fun start() {
        val mediaPlayer = player ?: return
        mediaPlayer.start()
        pausedByHost = false
        listener.onPlaybackStarted(currentPosition)
    }

    /**
     * Releases the player; the loaded ringtone is forgotten, so the next play starts afresh.
     */
    private fun stop() {
        val mediaPlayer = player
        player = null
        currentUri = null
        prepared = false
        pausedByHost = false
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset()
            } catch (_: IllegalStateException) {
            }
            mediaPlayer.release()
            listener.onPlaybackStopped()
        }
    }

    fun pause() {
        if (isPlaying()) {
            player?.pause()
            pausedByHost = true
        }
    }

    fun resume() {
        if (pausedByHost && prepared) start()
    }

    fun release() {
        val mediaPlayer = player ?: return
        player = null
        currentUri = null
        prepared = false
        pausedByHost = false
        mediaPlayer.release()
    }
}
