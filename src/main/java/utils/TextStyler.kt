package utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Text and button styling for dialogs. */
object TextStyler {

    /** The text in bold. */
    fun styleText(context: Context?, text: String): CharSequence {
        val styled = SpannableString(text)
        styled.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return styled
    }

    /**
     * True when the colour's darkness (1 minus its perceived brightness) is below [threshold],
     * e.g. white (0.0) is light and black (1.0) is not.
     */
    fun isLightColor(color: Int, threshold: Double): Boolean {
        val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) +
                0.114 * Color.blue(color)) / 255
        return darkness < threshold
    }

    /** [drawableRes] filled with the colour [colorRes], optionally with a touch ripple. */
    fun createFilledDrawable(context: Context, drawableRes: Int, colorRes: Int, withRipple: Boolean): Drawable {
        val color = ContextCompat.getColor(context, colorRes)
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!.mutate()
        if (drawable is GradientDrawable) drawable.setColor(color) else DrawableCompat.setTint(drawable, color)
        return if (withRipple) ripple(drawable) else drawable
    }

    /**
     * [drawableRes] with a transparent fill and, when [withStroke] is set, an outline in the colour
     * [colorRes]; optionally with a touch ripple.
     */
    fun createOutlinedDrawable(
        context: Context,
        drawableRes: Int,
        colorRes: Int,
        withStroke: Boolean,
        withRipple: Boolean
    ): Drawable {
        val color = ContextCompat.getColor(context, colorRes)
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!.mutate()
        if (drawable is GradientDrawable) {
            drawable.setColor(Color.TRANSPARENT)
            if (withStroke) {
                val width = (2 * context.resources.displayMetrics.density).toInt()
                drawable.setStroke(width, color)
            }
        }
        return if (withRipple) ripple(drawable) else drawable
    }

    private fun ripple(content: Drawable): Drawable =
        RippleDrawable(ColorStateList.valueOf(Color.argb(0x40, 0, 0, 0)), content, null)
}
