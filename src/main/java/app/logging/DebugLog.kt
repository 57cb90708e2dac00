package app.logging

/**
 * The hub's name for the ad library's log; it is the same object as [logging.DebugLog].
 */
typealias DebugLog = logging.DebugLog
