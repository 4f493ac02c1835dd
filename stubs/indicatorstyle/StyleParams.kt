// Stand-in for DivKit's page-indicator style (renamed package): the item placement (`ad`: a fixed
// item size or items laid out with a spacing) and the selected item's metrics.
package indicatorstyle

import android.graphics.RectF
import com.facebook.appevents.iLIIL1IiL1i

class StyleParams(@JvmField val ad: Placement, @JvmField val config: Config)

class Config(private val metrics: RectF) {
    fun metrics(): RectF = metrics
}

/** Item placement; ilLLiIilIIl gives the page count it was made with. */
sealed class Placement(private val pageCount: Int) {
    fun ilLLiIilIIl(): Int = pageCount
}

class AdViewWrapper(@JvmField val info: iLIIL1IiL1i, pageCount: Int) : Placement(pageCount)

class ItemLayout(
    @JvmField val dimension: Dimension,
    @JvmField val spacing: Float,
    @JvmField val count: Int,
    pageCount: Int
) : Placement(pageCount)

/** A rounded-rectangle item size. */
data class Dimension(val width: Float, val height: Float, val cornerRadius: Float) : iLIIL1IiL1i() {
    /**
     * Reads only mask bits 1 and 2; cornerRadius is always d's, while Kotlin's copy$default would
     * take a new one.
     */
    companion object {
        /** copy with a default mask: bit 1 keeps width, bit 2 height, bit 4 the corner radius. */
        @JvmStatic
        fun of(d: Dimension, width: Float, height: Float, mask: Int) = Dimension(
            if (mask and 1 != 0) d.width else width,
            if (mask and 2 != 0) d.height else height,
            d.cornerRadius
        )
    }
}
