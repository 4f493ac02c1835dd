/*
 * Holds two pure helpers: a pixel-to-sp conversion and a split of a coin amount.
 */
package repository

import util.Dimensions
import kotlin.math.abs
import kotlin.math.sign

object CoinRepository {
    /** A text size in pixels as sp, the unit text styles take. */
    @JvmStatic
    fun toTextUnit(px: Float): Float = px / (Dimensions.scaledDensity)

    /** amount split into at most 10 flying coins whose amounts add up to it (-25 gives -3, -3, ... -2). */
    @JvmStatic
    fun fetchCoins(amount: Int): List<Int> {
        val n = minOf(abs(amount), 10)
        // The first amount % n parts get one extra, so 23 gives three 3s and then seven 2s.
        return List(n) { i -> amount.sign * (abs(amount) / n + if (i < abs(amount) % n) 1 else 0) }
    }
}
