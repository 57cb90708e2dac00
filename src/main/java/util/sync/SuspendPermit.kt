package util.sync

/**
 * Pair every successful acquire with exactly one release, ideally in a finally block, so failure
 * or cancellation cannot leak a permit.
 */
public interface SuspendPermit {

    /**
     * Suspends the calling coroutine until it acquires a permit.
     */
    public suspend fun acquire()

    /**
     * Releases a permit.
     */
    public fun release()
}
