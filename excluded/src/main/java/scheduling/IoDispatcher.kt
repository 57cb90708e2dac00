/*
 * IO dispatcher with no scheduler of its own: I0 and K0 both hand blocks to
 * DefaultDispatcher.dispatchTask with tailDispatch set, so IO work runs on the default scheduler,
 * and only K0 sets skipBatch.
 */
package scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import o9.k_2

// Dispatchers.IO
private object IoDispatcher : CoroutineDispatcher() {
    override fun I0(context: CoroutineContext, block: Runnable): Unit = DefaultDispatcher.dispatchTask(
        block, tailDispatch = true, skipBatch = false
    )

    override fun K0(context: CoroutineContext, block: Runnable): Unit = DefaultDispatcher.dispatchTask(
        block, tailDispatch = true, skipBatch = true
    )

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        k_2.a(parallelism)
        // The cutoff here is MAX_POOL_SIZE, where the default dispatcher uses CORE_POOL_SIZE.
        return if (parallelism >= MAX_POOL_SIZE) o9.k_2.b(this, name) else super.limitedParallelism(
            parallelism,
            name
        )
    }

    override fun toString(): String = "Dispatchers.IO"
}
