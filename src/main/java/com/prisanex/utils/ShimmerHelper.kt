/*
 * Builds a self-starting ShimmerDrawable whose effect sweeps left to right, 1800 ms per pass, with
 * base and highlight alpha both 0.5 and a base colour read from the app colour resource. Every
 * call creates a new config and a new drawable.
 */
package com.prisanex.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import resources.Colors

object ShimmerHelper {

    private fun buildShimmerConfig(context: Context): Shimmer {
        return Shimmer.ColorHighlightBuilder()
            .setDuration(1800)
            .setBaseAlpha(0.5f)
            .setHighlightAlpha(0.5f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .setBaseColor(ContextCompat.getColor(context, Colors.shimmerColor))
            .build()
    }

    fun createShimmerDrawable(context: Context): ShimmerDrawable {
        val config = buildShimmerConfig(context)
        return ShimmerDrawable().apply { setShimmer(config) }
    }
}
