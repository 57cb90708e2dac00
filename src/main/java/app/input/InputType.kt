/*
 * Wraps an input kind in an inline Int; any code other than Touch's 1 and Keyboard's 2 prints as
 * Error.
 */
package app.input

@JvmInline
 value class InputType(val value: Int) {

    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputType(1)
        val Keyboard = InputType(2)
    }
}
