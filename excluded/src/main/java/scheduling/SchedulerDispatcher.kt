/*
 * Dispatcher owning one CoroutineScheduler, built from the four constructor values, that takes
 * every block given to it. I0 and K0 differ only by skipBatch, and S0 exposes the scheduler itself
 * as the Executor. dispatchTask lets IoDispatcher pass tailDispatch and skipBatch explicitly.
 */
package scheduling

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.p0_2
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : p0_2() {
    /**
     * Initialised after the constructor properties, which createScheduler reads.
     */
    private var coroutineScheduler: CoroutineScheduler = createScheduler()

    private fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun I0(context: CoroutineContext, block: Runnable): Unit =
        coroutineScheduler.r(block)

    override fun K0(context: CoroutineContext, block: Runnable): Unit =
        coroutineScheduler.r(block, skipBatch = true)

    override fun S0(): Executor = coroutineScheduler

    fun dispatchTask(block: Runnable, tailDispatch: Boolean, skipBatch: Boolean) {
        coroutineScheduler.r(block, tailDispatch, skipBatch)
    }
}
