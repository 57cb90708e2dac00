package com.zalvabex.lockers

import android.content.Context
import android.view.View

/**
 * One lock's input view. [callback] gets the current value after every change. In create mode the
 * entry is shown as typed; otherwise a PIN or password is masked.
 */
abstract class BaseLocker<T : View>(
    protected val context: Context,
    private val callback: (String) -> Unit
) {
    protected var createMode = false
        private set

    abstract fun view(): T

    /** The value entered so far. */
    abstract fun currentValue(): String

    /** Clears the entry. */
    abstract fun reset()

    /** Redraws the entry. */
    protected abstract fun render()

    /** Each step of the create flow starts from an empty entry. */
    open fun setStep(step: Int) {
        reset()
    }

    fun setCreateMode(enabled: Boolean) {
        createMode = enabled
        render()
    }

    protected fun changed() {
        render()
        callback(currentValue())
    }
}
