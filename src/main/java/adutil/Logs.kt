package adutil

import logging.DebugLog

/** Debug log of the ad helpers. */
fun logDebug(message: String, tag: String = "ADS") = DebugLog.debug(message, tag)

/** Error log of the ad helpers. */
fun logError(message: String, tag: String = "ADS") = DebugLog.error(message, tag)
