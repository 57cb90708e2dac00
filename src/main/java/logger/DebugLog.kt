package logger

import android.util.Log

/**
 * Debug trace of the ringtone module.
 */
fun debugLog(message: String) {
    Log.d("RingtoneModule", message)
}
