/*
 * Each method prefixes the tag with ZALTETOR_ and writes through android.util.Log; log and debug
 * write identically at debug level, and success writes at info level with a check mark before the
 * message.
 */
package logging

import android.util.Log

/**
 * The ad library's log: every message goes to logcat under "ZALTETOR_<tag>". Debug-level output
 * can be switched off with [enabled]; warnings and errors are always written.
 */
object DebugLog {
    private const val DEFAULT_TAG = "LIB"

    @JvmStatic
    var enabled: Boolean = true

    /**
     * With no tag given the result is ZALTETOR_LIB.
     */
    private fun fullTag(tag: String) = "ZALTETOR_$tag"

    @JvmStatic
    @JvmOverloads
    fun log(message: String, tag: String = DEFAULT_TAG) {
        // enabled also gates verbose, info and success, not only debug level.
        if (enabled) Log.d(fullTag(tag), message)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(message: String, tag: String = DEFAULT_TAG) {
        if (enabled) Log.d(fullTag(tag), message)
    }

    @JvmStatic
    @JvmOverloads
    fun verbose(message: String, tag: String = DEFAULT_TAG) {
        if (enabled) Log.v(fullTag(tag), message)
    }

    @JvmStatic
    @JvmOverloads
    fun info(message: String, tag: String = DEFAULT_TAG) {
        if (enabled) Log.i(fullTag(tag), message)
    }

    @JvmStatic
    @JvmOverloads
    fun success(message: String, tag: String = DEFAULT_TAG) {
        if (enabled) Log.i(fullTag(tag), "✓ $message")
    }

    @JvmStatic
    @JvmOverloads
    fun warn(message: String, tag: String = DEFAULT_TAG) {
        // Not gated by enabled, like error.
        Log.w(fullTag(tag), message)
    }

    /**
     * Alias that forwards to warn with the same arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun warning(message: String, tag: String = DEFAULT_TAG) = warn(message, tag)

    @JvmStatic
    @JvmOverloads
    fun error(message: String, tag: String = DEFAULT_TAG) {
        Log.e(fullTag(tag), message)
    }
}
