package com.prisanex.utils

import android.content.Context
import android.graphics.Bitmap

/**
 * Screen size and bitmap scaling for setting wallpapers.
 */
object ScreenUtils {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Scales the bitmap to cover width x height, keeping its aspect ratio, and crops the middle.
     */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (width <= 0 || height <= 0) return bitmap
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaledWidth = maxOf(width, Math.round(bitmap.width * scale))
        val scaledHeight = maxOf(height, Math.round(bitmap.height * scale))
        val scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height)
    }
}
