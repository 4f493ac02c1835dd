package repository

import util.Dimensions

object CoinRepository {
    /** A text size in pixels as sp, the unit text styles take. */
    @JvmStatic
    fun toTextUnit(px: Float): Float = px / (Dimensions.scaledDensity)
}
