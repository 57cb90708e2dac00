package utils

import android.util.Log
import android.webkit.MimeTypeMap
import java.net.URLConnection

private const val TAG = "RingtoneModule"

/**
 * The MIME type of a URL or file name from its extension, e.g. "audio/mpeg" for ".../a.mp3";
 * null when the extension is unknown.
 */
fun String.getMimeType(): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this)
    if (extension.isNullOrEmpty()) return null
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        ?: URLConnection.guessContentTypeFromName("file.${extension.lowercase()}")
}

fun logMessage(message: String) {
    Log.d(TAG, message)
}

/**
 * report marks errors that the user-visible flow hit (as opposed to background noise).
 */
fun logError(message: String, report: Boolean) {
    if (report) Log.e(TAG, message) else Log.w(TAG, message)
}
