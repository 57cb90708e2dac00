package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import com.evnelia.wallpaper.app2022.R
import prefs.SoundPrefs

/**
 * Plays the sound chosen in [SoundPrefs] (a position in dt_sounds; the files are in dt_sound_files).
 * The alarm itself ([play] with locked = true) sounds on the alarm stream and loops until [stop];
 * the test sound plays once and then tells the completion listener.
 */
class AlarmPlayer private constructor(private val context: Context) {

    private var player: MediaPlayer? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun setCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    fun play(locked: Boolean) {
        stop()
        val usage = if (locked) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA
        val mp = MediaPlayer()
        mp.setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
        mp.setDataSource(context, soundUri())
        mp.isLooping = locked
        mp.setOnCompletionListener {
            stop()
            completionListener?.onCompletion(it)
        }
        mp.prepare()
        mp.start()
        player = mp
    }

    /** Pauses a sounding player, resumes a paused one, or starts the test sound. */
    fun togglePause() {
        val mp = player
        when {
            mp == null -> play(false)
            mp.isPlaying -> mp.pause()
            else -> mp.start()
        }
    }

    fun stop() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
    }

    private fun soundUri(): Uri {
        val files = context.resources.obtainTypedArray(R.array.dt_sound_files)
        val index = SoundPrefs(context).soundIndex.coerceIn(0, files.length() - 1)
        val resId = files.getResourceId(index, 0)
        files.recycle()
        return Uri.parse("android.resource://${context.packageName}/$resId")
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = AlarmPlayer(context.applicationContext)
    }
}
