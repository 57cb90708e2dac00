package com.evnelia.helper

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evnelia.R

/**
 * Draws one ringtone row: the playing row (position == selectedPosition) gets the accent
 * background and the stop icon, the others the play icon on the dark or light row; the heart
 * shows whether the ringtone is a favourite.
 */
object RingtoneItemHighlighter {
    fun highlight(
        darkMode: Boolean,
        title: TextView,
        more: ImageView,
        playStop: ImageView,
        position: Int,
        selectedPosition: Int,
        container: View,
        favourite: ImageView,
        isFavourite: Boolean,
    ) {
        val playing = position != -1 && position == selectedPosition
        playStop.setImageResource(if (playing) R.drawable.rt_ic_stop else R.drawable.rt_ic_play)
        favourite.setImageResource(if (isFavourite) R.drawable.rt_ic_fav_on else R.drawable.rt_ic_fav_off)
        container.setBackgroundResource(
            when {
                playing -> R.drawable.rt_row_bg_playing
                darkMode -> R.drawable.rt_row_bg_dark
                else -> R.drawable.rt_row_bg_light
            }
        )
        val onDark = playing || darkMode
        title.setTextColor(if (onDark) Color.WHITE else Color.parseColor("#0D2238"))
        more.setImageResource(if (onDark) R.drawable.rt_ic_more else R.drawable.rt_ic_more_light)
    }
}
