package com.prisanex.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import resources.Colors

object ShimmerHelper {

    private fun buildShimmerConfig(context: Context): Shimmer {
        return Shimmer.ColorHighlightBuilder()
            .j(1800)
            .f(0.5f)
            .n(0.5f)
            .h(0)
            .e(true)
            .x(ContextCompat.getColor(context, Colors.shimmerColor))
            .build()
    }

    /**
     * Each call builds a new config and drawable, so views never share one shimmer instance. The
     * color is resolved through the given context.
     */
    fun createShimmerDrawable(context: Context): ShimmerDrawable {
        val config = buildShimmerConfig(context)
        return ShimmerDrawable().apply { setShimmer(config) }
    }
}
