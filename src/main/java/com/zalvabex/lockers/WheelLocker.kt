package com.zalvabex.lockers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvabex.R

/**
 * A row of [wheels] rings that each turn through [symbols]; the value is the symbols in line.
 */
open class WheelLocker(
    context: Context,
    callback: (String) -> Unit,
    private val symbols: String,
    wheels: Int
) : BaseLocker<LinearLayout>(context, callback) {

    private val root = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val positions = IntArray(wheels)
    private val values = ArrayList<TextView>()

    init {
        val inflater = LayoutInflater.from(context)
        for (i in 0 until wheels) {
            val wheel = inflater.inflate(R.layout.lock_locker_wheel, root, false)
            wheel.findViewById<View>(R.id.lock_wheel_up).setOnClickListener { turn(i, 1) }
            wheel.findViewById<View>(R.id.lock_wheel_down).setOnClickListener { turn(i, -1) }
            values.add(wheel.findViewById(R.id.lock_wheel_value))
            root.addView(wheel)
        }
        render()
    }

    private fun turn(wheel: Int, by: Int) {
        positions[wheel] = (positions[wheel] + by + symbols.length) % symbols.length
        changed()
    }

    override fun view(): LinearLayout = root

    override fun currentValue(): String = positions.map { symbols[it] }.joinToString("")

    override fun reset() {
        positions.fill(0)
        render()
    }

    override fun render() {
        values.forEachIndexed { i, v -> v.text = symbols[positions[i]].toString() }
    }
}
