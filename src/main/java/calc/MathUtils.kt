/*
 * Clamps durations: the floor is applied first, then the cap; digits 2 caps at 100 * 1000 - 1 =
 * 99999 ms.
 */
package calc

import kotlin.math.pow

object MathUtils {
    @JvmStatic
    fun atLeast(value: Long, min: Long): Long = if (value < min) min else value

    /** A duration in ms, at least [min] and below 10^[digits] seconds. */
    @JvmStatic
    fun clampDuration(digits: Int, value: Long, min: Long): Long =
        atLeast(value, min).coerceAtMost(10.0.pow(digits).toLong() * 1000 - 1)
}
