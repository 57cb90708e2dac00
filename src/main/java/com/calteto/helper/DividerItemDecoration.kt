/*
 * Draws a filled bar in the given color and height under each visible RecyclerView child, inset 32
 * pixels from both sides.
 */
package com.calteto.helper

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
	private val color: Int,
	private val height: Int
) : RecyclerView.ItemDecoration() {

	private val paint = Paint()
		.apply {
			isAntiAlias = true
		}

	override fun onDraw(canvas: Canvas, parent: RecyclerView) {
		val startPosition = 32
		val endPosition = parent.width - 32

		for (i in 0 until parent.childCount) {
			val current = parent.getChildAt(i)
			val params = current.layoutParams as RecyclerView.LayoutParams
			// The bar starts below the bottom margin: with bottom 200, margin 8 and height 2, it
			// fills y from 208 to 210.
			val top = current.bottom + params.bottomMargin

			paint.apply { color = this@DividerItemDecoration.color }
			canvas.drawRect(
				startPosition.toFloat(),
				top.toFloat(),
				endPosition.toFloat(),
				(top + height).toFloat(),
				paint
			)
		}
	}
}
