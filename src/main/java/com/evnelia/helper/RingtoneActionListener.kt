package com.evnelia.helper

import com.evnelia.data.model.RingtoneModel

/**
 * Row actions of the ringtone lists (category list and favourites).
 */
interface RingtoneActionListener {
    fun onPlayClick(model: RingtoneModel, position: Int)

    /**
     * isFavorite is the row's state before the click.
     */
    fun onFavoriteClick(isFavorite: Boolean, model: RingtoneModel)

    fun onOptionsClick(model: RingtoneModel)
}
