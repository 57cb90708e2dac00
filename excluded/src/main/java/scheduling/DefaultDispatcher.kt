/*
 * Singleton dispatcher backed by SchedulerDispatcher, built from the shared pool-size, keep-alive
 * and scheduler-name constants; close always throws, and parallelism limits are split by
 * CORE_POOL_SIZE.
 */
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import o9.k_2

// Dispatchers.Default
internal object DefaultDispatcher : SchedulerDispatcher(
    corePoolSize = CORE_POOL_SIZE,
    maxPoolSize = MAX_POOL_SIZE,
    idleWorkerKeepAliveNs = IDLE_WORKER_KEEP_ALIVE_NS,
    schedulerName = DEFAULT_SCHEDULER_NAME
) {
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        k_2.a(parallelism)
        // A parallelism of CORE_POOL_SIZE or more goes to o9.k_2.b with this dispatcher and the
        // name; a smaller one takes the superclass path.
        return if (parallelism >= CORE_POOL_SIZE) o9.k_2.b(this, name) else super.limitedParallelism(parallelism, name)
    }

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
