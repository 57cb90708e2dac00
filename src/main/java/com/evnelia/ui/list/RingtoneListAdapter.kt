/*
 * Binds each ringtone row, drawing its highlight from two pieces of adapter-wide state, the
 * playing URL and the favorites list, and forwarding every click on the row to the
 * RingtoneActionListener. Both setters replace their state and redraw the whole list, since a
 * change can move a highlight or favorite mark to any row.
 */
package com.evnelia.ui.list

import com.evnelia.data.model.RingtoneModel
import com.evnelia.databinding.ItemRingtoneBinding
import com.evnelia.helper.RingtoneActionListener
import com.evnelia.helper.RingtoneItemHighlighter
import com.evnelia.ui.BaseBindingListAdapter

internal class RingtoneListAdapter(
		private val darkMode: Boolean,
		private val ringtoneListener: RingtoneActionListener,
) : BaseBindingListAdapter<ItemRingtoneBinding, RingtoneModel>( ItemRingtoneBinding::inflate ) {
	/**
	 * The URL of the ringtone that plays, so the highlight follows it through a search; null
	 * while none plays.
	 */
	private var playingUrl: String? = null
	/**
	 * Matched with contains, which relies on RingtoneModel's equals; replaced as a whole by
	 * setFavoriteList.
	 */
	private var favoriteList = emptyList<RingtoneModel>()

	override fun bindItem(
			holder: BindingViewHolder,
			item: RingtoneModel,
			position: Int,
	) = holder.binding.run {
		// Computed at bind time and captured by the favorite click, so the listener gets the state
		// shown when the row was bound.
		val isFavorite = favoriteList.contains( item )
		// The playing index is this row's own position only when its URL matches playingUrl, else
		// -1; e.g. row 3 playing passes 3 and 3, any other row passes its position and -1.
		RingtoneItemHighlighter.highlight(
				darkMode,
				textRingtone,
				imageMore,
				imagePlayStop,
				position,
				if ( item.ringtoneUrl == playingUrl ) position else -1,
				layoutCategory,
				imageFav,
				isFavorite
		)

		textRingtone.text = item.ringtoneName

		textRingtone.setOnClickListener {
			// A title tap goes to the same listener callback as the play button.
			onTitleClick( item, position )
		}
		imagePlayStop.setOnClickListener {
			onPlayClick( item, position )
		}
		imageFav.setOnClickListener {
			onFavoriteClick( isFavorite, item )
		}
		imageMore.setOnClickListener {
			onMoreClick( item )
		}
	}

	fun setFavoriteList( newFavList: List<RingtoneModel> ) {
		favoriteList = newFavList
		notifyDataSetChanged()
	}

	fun setPlayingUrl( url: String? ) {
		playingUrl = url
		// A full refresh lets the previously playing row lose its highlight and the new one gain
		// it.
		notifyDataSetChanged()
	}

	private fun onTitleClick(
			item: RingtoneModel,
			position: Int,
	) {
		ringtoneListener.onPlayClick( item, position )
	}

	private fun onPlayClick(
			item: RingtoneModel,
			position: Int,
	) {
		ringtoneListener.onPlayClick( item, position )
	}

	private fun onFavoriteClick( isFavorite: Boolean, item: RingtoneModel ) {
		ringtoneListener.onFavoriteClick( isFavorite, item )
	}

	private fun onMoreClick( item: RingtoneModel ) {
		ringtoneListener.onOptionsClick( item )
	}
}
