/*
 * Shimmer placeholder that draws its content in grayscale at 70 percent opacity. When a child is
 * added through the single-argument addView, its leaf views are restyled as skeleton blocks: text
 * is cleared onto light gray, and images and media views are grayed and half faded. flattenViews
 * supplies those leaves by walking the child tree and treating media views as leaves. Both draw
 * and dispatchDraw render through a layer with the grayscale paint.
 */
package com.github.lanvotor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout

class GrayscaleShimmerLayout(context: Context) : ShimmerFrameLayout(context) {
    private val grayPaint = Paint()

    init {
        // Set color matrix to convert to grayscale
        val colorMatrix = ColorMatrix().apply {
            set(
                floatArrayOf(
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0.33f, 0.33f, 0.33f, 0f, 0f,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        }
        grayPaint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        this.alpha = 0.7f
    }

    /**
     * Only this one-argument overload restyles children, and the addView overloads that take
     * layout params skip it.
     */
    override fun addView(child: View?) {
        if (child != null) {
            for (view in flattenViews(child)) { //to convert inner views to grayscale
                if (view is TextView) {
                    view.setBackgroundColor(Color.LTGRAY)
                    // Both branches clear the text. Empty or longer texts also get a 250 px
                    // minimum width, so the bar stays visible once the text is gone.
                    if (view.text.isEmpty() || view.text.length > 3) {
                        view.minWidth = 250
                        view.text = ""
                    } else {
                        view.text = ""
                    }
                } else {
                    // This test matches on the simple class name, while flattenViews matches the
                    // fuller "nativead.MediaView" name.
                    if (view is ImageView || view.javaClass.simpleName.contains("MediaView")) {
                        view.setBackgroundColor(Color.LTGRAY)
                        view.alpha = .5f
                    }
                }
            }
        }
        super.addView(child)
    }

    fun flattenViews(view: View): List<View> {
        val viewList = mutableListOf<View>()

        // Recursion collects only the leaves, and a native-ad media view is kept whole rather than
        // opened up.
        if (view is ViewGroup && !view::class.java.name.contains("nativead.MediaView")) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                viewList.addAll(flattenViews(child))
            }
        } else {
            viewList.add(view)
        }

        return viewList
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawing through a saved layer applies the grayscale filter to everything drawn until
        // restore.
        canvas.saveLayer(null, grayPaint)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        // The same layer is wrapped around draw so the background and foreground are grayed as
        // well as the children.
        canvas.saveLayer(null, grayPaint)
        super.draw(canvas)
        canvas.restore()
    }
}
