// Stand-in for coil 2's internal Dimension.toPx: an undefined side is as small (fill) or as large
// (fit) as can be.
package app.image.util

import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

object SizeUtils {
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int =
        dimension.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }
}
