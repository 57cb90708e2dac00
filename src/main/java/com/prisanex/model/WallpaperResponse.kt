package com.prisanex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of the Pixabay-shaped search: the items come under "hits".
 */
@Keep
data class WallpaperResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("totalHits") val totalHits: Int = 0,
    @SerializedName("hits") val results: List<WpContentModel> = emptyList()
)
