/*
 * Binds one Language into a browse row: a capitalised name, a station-count label and a shared
 * language icon loaded with crossfade. The click and diff lambdas go unchanged to
 * BrowseListAdapter.
 */
package com.calteto.ui.home.browse.lang

import coil.load
import com.calteto.DrawableIds
import com.calteto.data.models.Language
import com.calteto.ui.home.browse.BrowseListAdapter
import java.util.Locale

class LangAdapter(
    clicked: (Language) -> Unit,
    compareItems: (Language, Language) -> Boolean,
    compareContent: (Language, Language) -> Boolean

) : BrowseListAdapter<Language>(clicked, compareItems, compareContent) {
    override fun bindItem(holder: RowViewHolder, item: Language, position: Int) {
        holder.binding.apply {
            // Only the first character changes, so "english" becomes "English" and the rest keeps
            // its case.
            textName.text = item.name.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

            textStationCount.text = "${item.stationcount} Stations"

            imageRightTop.load(DrawableIds.languageIcon) {
                crossfade(true)
            }
        }

    }

}
