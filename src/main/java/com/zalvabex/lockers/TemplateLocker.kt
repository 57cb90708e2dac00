package com.zalvabex.lockers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvabex.R

/**
 * The lock screen around one locker: its prompt, the locker, an unlock button and a switch to the
 * backup PIN. [callback] gets the entered value on unlock, and "~" from the done button.
 */
class TemplateLocker(context: Context, private val locker: Locker, private val callback: (String) -> Unit) {

    val view: View = LayoutInflater.from(context).inflate(R.layout.lock_template_locker, null, false)

    private val prompt: TextView = view.findViewById(R.id.lock_template_prompt)
    private val container: FrameLayout = view.findViewById(R.id.lock_template_container)
    private val error: TextView = view.findViewById(R.id.lock_template_error)
    private val usePin: Button = view.findViewById(R.id.lock_template_use_pin)

    private val mainLocker = locker.create(context) { error.visibility = View.GONE }
    private val pinLocker = Locker.PIN.create(context) { error.visibility = View.GONE }
    private var active: BaseLocker<*> = mainLocker

    init {
        show(mainLocker)
        view.findViewById<View>(R.id.lock_template_unlock).setOnClickListener {
            callback(active.currentValue())
        }
        usePin.setOnClickListener { show(if (active === mainLocker) pinLocker else mainLocker) }
        view.findViewById<View>(R.id.lock_template_done).setOnClickListener { callback("~") }
    }

    private fun show(next: BaseLocker<*>) {
        active = next
        next.reset()
        container.removeAllViews()
        container.addView(next.view())
        val shown = if (next === pinLocker) Locker.PIN else locker
        if (shown.prompt != 0) prompt.setText(shown.prompt)
        usePin.setText(if (next === pinLocker) R.string.lock_use_password else R.string.lock_use_pin)
        error.visibility = View.GONE
    }

    fun showDoneButton() {
        view.findViewById<View>(R.id.lock_template_done).visibility = View.VISIBLE
    }

    /** A refused entry: says so and clears the entry. */
    fun showError() {
        active.reset()
        error.visibility = View.VISIBLE
    }
}
