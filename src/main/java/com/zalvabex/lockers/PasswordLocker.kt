package com.zalvabex.lockers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvabex.R

/**
 * A numeric keypad: digits are added up to [maxLength], the delete key removes the last one.
 */
open class PasswordLocker(
    context: Context,
    callback: (String) -> Unit,
    layout: Int = R.layout.lock_locker_keypad,
    private val maxLength: Int = 8
) : BaseLocker<LinearLayout>(context, callback) {

    private val root = LayoutInflater.from(context).inflate(layout, null, false) as LinearLayout
    private val display: TextView = root.findViewById(R.id.lock_display)
    private val entry = StringBuilder()

    init {
        KEYS.forEachIndexed { digit, id ->
            root.findViewById<View>(id).setOnClickListener {
                if (entry.length < maxLength) {
                    entry.append(digit)
                    changed()
                }
            }
        }
        root.findViewById<View>(R.id.lock_key_del).setOnClickListener {
            if (entry.isNotEmpty()) {
                entry.setLength(entry.length - 1)
                changed()
            }
        }
        render()
    }

    override fun view(): LinearLayout = root

    override fun currentValue(): String = entry.toString()

    override fun reset() {
        entry.setLength(0)
        render()
    }

    override fun render() {
        display.text = if (createMode) entry.toString() else "\u2022".repeat(entry.length)
    }

    companion object {
        private val KEYS = intArrayOf(
            R.id.lock_key_0, R.id.lock_key_1, R.id.lock_key_2, R.id.lock_key_3, R.id.lock_key_4,
            R.id.lock_key_5, R.id.lock_key_6, R.id.lock_key_7, R.id.lock_key_8, R.id.lock_key_9
        )
    }
}
