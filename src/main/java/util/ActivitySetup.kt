package util

import android.app.Activity
import android.media.AudioManager

/**
 * Common set-up of the ringtone host screen: the volume keys act on the media stream, which the
 * ringtone previews play on.
 */
object ActivitySetup {
    fun init(activity: Activity) {
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
    }
}
