/*
 * Provides a text view that, on every size change, measures its text in a bold font and picks
 * either a wrapped two-line layout or an endless single-line marquee.
 */
package com.github.lanvotor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import res.R

class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    private fun applyMarquee() {
        paint.typeface = ResourcesCompat.getFont(context, R.font.font_bold)

        // Text up to twice the view width stays wrapped: at width 300, up to 600 px of text fits
        // before the marquee is used.
        if (paint.measureText(text.toString()) <= (width * 2)) {
            isSingleLine = false
            ellipsize = null
            isSelected = false
            maxLines = 2 // Optional: restrict number of lines
        } else {
            // The marquee setup is posted so it runs after the current layout pass. isSelected
            // must be true for the marquee to scroll.
            post {
                requestFocus()
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isSelected = true
                maxLines = 1

            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyMarquee()
    }
}
