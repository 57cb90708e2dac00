package com.calteto.ui.home.browse.lang

import coil.load
import com.calteto.DrawableIds
import com.calteto.data.models.Language
import com.calteto.ui.home.browse.BrowseListAdapter
import java.util.Locale

class LangAdapter(
    clicked: (Language) -> Unit,
    cItems: (Language, Language) -> Boolean,
    cContent: (Language, Language) -> Boolean

) : BrowseListAdapter<Language>(clicked, cItems, cContent) {
    override fun bindItem(holder: RowViewHolder, curItem: Language, position: Int) {
        holder.binding.apply {
            // Only a lowercase first letter changes, e.g. "english" becomes "English"; other text
            // is kept.
            textName.text = curItem.name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

            textStationCount.text = "${curItem.stationcount} Stations"

            // Every row uses the same language icon.
            imageRightTop.load(DrawableIds.languageIcon) {
                crossfade(true)
            }
        }

    }

}
