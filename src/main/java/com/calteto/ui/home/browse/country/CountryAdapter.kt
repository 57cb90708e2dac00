/*
 * Binds each Country row: it capitalizes the first letter of the name, shows the station count,
 * and loads a circle-cropped flag whose URL is built from the configured base URL and the country
 * code.
 */
package com.calteto.ui.home.browse.country

import coil.load
import coil.transform.CircleCropTransformation
import com.calteto.R
import com.calteto.data.models.Country
import com.calteto.ui.home.browse.BrowseListAdapter
import com.utils.ApiConfig
import java.util.Locale

class CountryAdapter(
    clicked: (Country) -> Unit,
    compareItems: (oldItem: Country, newItem: Country) -> Boolean,
    compareContent: (oldItem: Country, newItem: Country) -> Boolean
) : BrowseListAdapter<Country>(clicked, compareItems, compareContent) {
    override fun bindItem(holder: RowViewHolder, item: Country, position: Int) {
        // Set country name
        holder.binding.textName.text = item.name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }

        // Set station count
        holder.binding.textStationCount.text = "${item.stationcount} Stations"

        // Locale.ROOT keeps the lowercasing independent of the device language, so a code like
        // "DE" always gives a URL ending in "radio/flags/de.png".
        val countryCode = item.code.lowercase(Locale.ROOT)

        val baseUrl = ApiConfig.getBaseUrl() + "radio/flags/"
        val flagUrl = "$baseUrl$countryCode.png"

        // Load image using Coil
        holder.binding.imageRightTop.load(flagUrl) {
            crossfade(true)
            placeholder(R.drawable.flag_placeholder)
            transformations(CircleCropTransformation())
        }

    }

}
