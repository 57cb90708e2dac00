package com.calteto.helper

import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calteto.data.models.Station
import com.calteto.data.room.favourites.FavouritesModel
import com.calteto.data.room.recent.RecentModel
import player.util.PlayerServiceChecks

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
	this.visibility = View.GONE
}

/**
 * Messages are dropped unless PlayerServiceChecks.isDebuggable passes for this context.
 */
fun Context.logDebug(message: String) {
	if (PlayerServiceChecks.isDebuggable(this)) {
		Log.d("radioApp", message)
	}
}

fun RecyclerView.setupRecyclerView() {
	// The list keeps RecyclerView's default item animator and spacing.
}

fun View.show() {
	this.visibility = View.VISIBLE
}

/**
 * One model per station, order kept; an empty list stays empty.
 */
fun List<Station>.toFavourites() =
	map { FavouritesModel(it) }

fun List<Station>.toRecent() =
	map { RecentModel(it) }
