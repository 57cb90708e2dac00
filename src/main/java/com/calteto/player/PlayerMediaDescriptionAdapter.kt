/*
 * Supplies the media notification's tap action, title, text and large icon from a station list
 * indexed by the player's current media item index, so the list order must match the playlist
 * order. Reading the title also reports that index through newSongCallback whenever the player is
 * ready. The large icon is loaded asynchronously with Glide and passed to the notification through
 * BitmapTarget.
 */
package com.calteto.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.calteto.RadioMainActivity
import com.calteto.data.models.Station
import player.util.PlayerServiceChecks

class PlayerMediaDescriptionAdapter(private val context: Context, private val list:
List<Station>, private val newSongCallback: (Int) -> Unit) :
    PlayerNotificationManager.MediaDescriptionAdapter {

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Brings back the radio screen already open instead of starting a second one.
        val intent = Intent(context, RadioMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PlayerServiceChecks.pendingIntentFlags
        )
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        // The content text line shows the current station's country.
        return list[player.currentMediaItemIndex].country
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        if (player.playbackState == Player.STATE_READY) {
            // This runs on every title request made while the player is ready, so the callback can
            // fire several times for the same index.
            newSongCallback.invoke(player.currentMediaItemIndex)
        }
        return list[player.currentMediaItemIndex].name
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        Glide.with(context).asBitmap().load(list[player.currentMediaItemIndex].favicon).into(
            BitmapTarget(callback)
        )

        // Returning null leaves the notification without an icon until Glide finishes and
        // BitmapTarget hands the bitmap over through the callback.
        return null
    }

    class BitmapTarget(private val callback: PlayerNotificationManager.BitmapCallback) :
        CustomTarget<Bitmap>() {
        /**
         * There is nothing to release here, because the bitmap was already passed to the
         * notification.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.onBitmap(resource)
        }

    }
}
