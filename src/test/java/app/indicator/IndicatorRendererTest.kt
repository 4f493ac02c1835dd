/*
 * Checks the rectangle IndicatorRenderer computes for type 0 (slider) and type 1 (worm) in
 * left-to-right and right-to-left layouts, against one fixed style. The helper sets an item size
 * of 40 and a progress, then asks for the rectangle around x 100, y 50. The 6-high selected item
 * gives top 47 and bottom 53 in every case.
 */
package app.indicator

import android.graphics.RectF
import indicatorstyle.Config
import indicatorstyle.Dimension
import indicatorstyle.ItemLayout
import indicatorstyle.StyleParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndicatorRendererTest {
    // Selected item 10 x 6; items 8 x 8 with spacing 2, 5 shown of 3 pages.
    private val style = StyleParams(ItemLayout(Dimension(8f, 8f, 1f), 2f, 5, 3), Config(RectF(0f, 0f, 10f, 6f)))

    private fun rect(type: Int, progress: Float, rtl: Boolean, layoutWidth: Float = 500f): RectF {
        val r = IndicatorRenderer(style, type)
        r.setItemSize(40f)
        r.setProgress(progress, 0)
        return RectF(r.computeIndicatorRect(100f, 50f, layoutWidth, rtl))
    }

    @Test
    fun sliderAndWormRectangles() {
        // Slider: both edges shift by 0.5 * 40 = 20 around x 100, half width 5.
        assertEquals(RectF(115f, 47f, 125f, 53f), rect(0, 0.5f, false))
        // In rtl the same progress moves the other way: 100 - 20 = 80, giving 75 to 85.
        assertEquals(RectF(75f, 47f, 85f, 53f), rect(0, 0.5f, true))
        // Worm at 0.25: lead +20, trail 0; at 0.75 (rtl): lead -40, trail -20.
        assertEquals(RectF(95f, 47f, 125f, 53f), rect(1, 0.25f, false))
        assertEquals(RectF(55f, 47f, 85f, 53f), rect(1, 0.75f, true))
        // Past layout width 60 the slider's 115..125 shifts back to 50..60.
        assertEquals(RectF(50f, 47f, 60f, 53f), rect(0, 0.5f, false, 60f))
        val r = IndicatorRenderer(style, 1)
        // The worm renderer reports 10 by 10 size info for position 0 and the style's 3 pages.
        assertEquals(Dimension(10f, 10f, 1f), r.getSizeInfo(0))
        assertEquals(3, r.getPageCount(0))
    }
}
