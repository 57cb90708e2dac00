/*
 * Declares owner marker symbols and a factory that builds a coroutine mutex, optionally already
 * locked.
 */
package util.sync

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.sync.MutexImpl

internal val noOwnerMarker = Symbol("NO_OWNER")
private val alreadyLockedMarker = Symbol("ALREADY_LOCKED_BY_OWNER")

public fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)
