/*
 * Runnable base with mutable submission time and mode flag, defaulting to 0 and false.
 */
package scheduling

internal abstract class Task2(
    @JvmField var submissionTime: Long,
    @JvmField var nonBlocking: Boolean
) : Runnable {
    constructor() : this(0, false)
}
