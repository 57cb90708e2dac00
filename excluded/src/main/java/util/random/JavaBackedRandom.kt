/*
 * Adapts a java.util.Random that each subclass supplies to Kotlin's Random. Every overridden draw
 * is forwarded to it. nextBits makes one 32-bit nextInt call and passes that value with bitCount
 * to BitUtils.takeUpperBits.
 */
package util.random

import kotlin.random.Random

abstract class JavaBackedRandom : Random() {
    abstract val javaRandom: java.util.Random

    override fun nextBits(bitCount: Int): Int =
        BitUtils.takeUpperBits(javaRandom.nextInt(), bitCount)

    override fun nextInt(): Int =
        javaRandom.nextInt()

    override fun nextInt(until: Int): Int =
        javaRandom.nextInt(until)

    override fun nextDouble(): Double =
        javaRandom.nextDouble()

    override fun nextLong(): Long =
        javaRandom.nextLong()
}
