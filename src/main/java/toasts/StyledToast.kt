package toasts

import android.content.Context
import android.widget.Toast

/**
 * Toasts in three looks; the look is told by the prefix, so plain framework toasts can show it.
 */
object StyledToast {
    @JvmStatic
    fun makeDefault(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    fun makeWarning(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, "⚠ $message", duration)

    @JvmStatic
    fun makeError(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, "✖ $message", duration)
}
