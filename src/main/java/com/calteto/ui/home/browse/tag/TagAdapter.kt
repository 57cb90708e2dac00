/*
 * Binds one tag to a browse-list row. It title-cases the name's first character, shows the station
 * count only from five stations up, and asynchronously loads the same tag drawable into the corner
 * image.
 */
package com.calteto.ui.home.browse.tag

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.calteto.Drawables
import com.calteto.data.models.Tags
import com.calteto.ui.home.browse.BrowseListAdapter
import java.util.Locale

class TagAdapter(
    clicked: (Tags) -> Unit,
    compareItems: (Tags, Tags) -> Boolean,
    compareContent: (Tags, Tags) -> Boolean
): BrowseListAdapter<Tags>(clicked, compareItems, compareContent) {

    override fun bindItem(holder: RowViewHolder, item: Tags, position: Int) {
        holder.binding.textName.text = item.name.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        holder.binding.textStationCount.text = "${item.stationcount} Stations"
        // Same five-station threshold the fragment's filter uses, so a tag with 4 stations hides
        // its count line.
        holder.binding.textStationCount.visibility = if (item.stationcount >= 5) View.VISIBLE else View.GONE

        holder.binding.imageRightTop.apply {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(Drawables.tagImage)
                .target(this)
                .apply {
                    crossfade(true)
                }
                .build()
            // enqueue returns at once; the image appears when the image loader finishes, fading
            // in.
            imageLoader.enqueue(request)
        }
    }
}
