/*
 * Holds an input type in Compose mutable state, so reads of value are tracked and writes notify
 * those readers.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputState(
    initial: InputType,
    private val predicate: (InputType) -> Boolean
) : InputSource {
    override var value: InputType
        get() = state.value
        set(value) {
            state.value = value
        }

    private val state: MutableState<InputType> = mutableStateOf(initial)
}
