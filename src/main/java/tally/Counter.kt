/*
 * Atomic load counter starting at 0: current reads it, and next increments and returns the new
 * value, so the first next() gives 1.
 */
package tally

import java.util.concurrent.atomic.AtomicInteger

/** Counts list loads; each state copy takes the current count. */
object Counter {
    private val count = AtomicInteger()

    @JvmStatic
    fun current(): Int = count.get()

    @JvmStatic
    fun next(): Int = count.incrementAndGet()
}
