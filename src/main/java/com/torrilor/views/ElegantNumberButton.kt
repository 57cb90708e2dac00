/*
 * Builds its three child views in code, using ids from resources, and keeps the current value as
 * an Int that the text view mirrors. Both buttons route through change, which clamps the value,
 * drops moves that change nothing and only then calls the listener.
 */
package com.torrilor.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evnelia.wallpaper.app2022.R

/**
 * A number picker: a minus button, the number and a plus button. Each button click moves the
 * number by one within [MIN]..[MAX] and tells the listener the old and the new value; setting
 * [number] in code tells no one.
 */
class ElegantNumberButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(view: ElegantNumberButton?, oldValue: Int, newValue: Int)
    }

    /**
     * Starts at MIN, so a new view shows 1.
     */
    private var value = MIN
    private var listener: OnValueChangeListener? = null
    /**
     * The only view that shows value, so every path that sets value also rewrites its text.
     */
    private val numberText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val minus = Button(context).apply {
            id = R.id.dt_number_minus
            text = "-"
            setOnClickListener { change(value - 1) }
        }
        val plus = Button(context).apply {
            id = R.id.dt_number_plus
            text = "+"
            setOnClickListener { change(value + 1) }
        }
        numberText.id = R.id.dt_number_text
        numberText.gravity = Gravity.CENTER
        numberText.textSize = 20f
        // Zero width with weight 1 gives each of the three children a third of the row.
        addView(minus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(numberText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plus, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        numberText.text = value.toString()
    }

    var number: String
        get() = value.toString()
        set(text) {
            // Non-numeric text falls back to MIN, and values outside the range are clamped: "75"
            // gives 60, while "abc" or "0" gives 1.
            value = (text.toIntOrNull() ?: MIN).coerceIn(MIN, MAX)
            numberText.text = value.toString()
        }

    /**
     * Passing null removes the listener.
     */
    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    private fun change(newValue: Int) {
        val old = value
        val next = newValue.coerceIn(MIN, MAX)
        // At a bound the clamped value equals the old one, so pressing minus at 1 returns here
        // without a callback.
        if (next == old) return
        value = next
        numberText.text = next.toString()
        listener?.onValueChange(this, old, next)
    }

    companion object {
        const val MIN = 1
        const val MAX = 60
    }
}
