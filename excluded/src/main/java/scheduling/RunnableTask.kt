/*
 * Wraps a plain Runnable as a Task2 with submission time and mode; run delegates to it, and
 * toString prints both fields.
 */
package scheduling

import kotlinx.coroutines.Q_2

private class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    nonBlocking: Boolean
) : Task2(submissionTime, nonBlocking) {
    override fun run() {
        runnable.run()
    }

    override fun toString(): String =
        "Task[" + Q_2.a(runnable) + '@' + Q_2.b(
            runnable
        ) + ", " + submissionTime + ", " + taskModeString(nonBlocking) + ']'
}
