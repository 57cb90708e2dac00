/*
 * Clock whose nanoTime reads System.nanoTime, the JVM's monotonic timer.
 */
package scheduling

internal object SystemClock : Clock() {
    override fun nanoTime() = System.nanoTime()
}
