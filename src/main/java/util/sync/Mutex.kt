package util.sync

/**
 * A mutual exclusion lock for coroutines.
 */
public interface Mutex {

    /**
     * Returns `true` if this mutex is locked.
     */
    public val isLocked: Boolean

    /**
     * Tries to lock the mutex without suspending, optionally on behalf of [owner].
     *
     * @return `true` if the lock was acquired, `false` otherwise.
     */
    public fun tryLock(owner: Any? = null): Boolean

    /**
     * Suspends until the mutex is locked, optionally on behalf of [owner].
     */
    public suspend fun lock(owner: Any? = null)

    /**
     * Releases the lock, optionally held by [owner].
     */
    public fun unlock(owner: Any? = null)
}
