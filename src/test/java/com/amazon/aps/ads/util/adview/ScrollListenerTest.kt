/*
 * Checks IIILLlIi1IilI_2, a scroll-changed listener whose integer picks the target. Case 0
 * rechecks whether an ad view anchored to a laid-out view is visible, and case 1 realigns a
 * tooltip's arrows to the side of the anchor its popup sits on.
 */
package com.amazon.aps.ads.util.adview

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tooltip.ToolTipPopup

@RunWith(RobolectricTestRunner::class)
class ScrollListenerTest {
    @Test
    fun scrollChecksVisibilityOrTurnsTheTooltipArrows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        // Idling the main looper lets the content view attach and lay out before visibility is
        // measured.
        ShadowLooper.idleMainLooper()
        val ad = IlLL11iiiIlLL_2(anchor)
        IIILLlIi1IilI_2(ad, 0).onScrollChanged()
        assertTrue(ad.isVisible)
        // A popup above its anchor shows the bottom arrow; below it, the top one.
        for (above in listOf(true, false)) {
            val tooltip = ToolTipPopup(anchor).apply {
                // Overriding isShowing and isAboveAnchor avoids showing a real window while still
                // choosing which arrow is expected.
                popupWindow = object : PopupWindow() {
                    override fun isShowing() = true
                    override fun isAboveAnchor() = above
                }
                popupContent = ToolTipPopup.PopupContent(View(activity), View(activity))
            }
            IIILLlIi1IilI_2(tooltip, 1).onScrollChanged()
            val arrows = tooltip.popupContent!!
            assertEquals(if (above) View.VISIBLE else View.INVISIBLE, arrows.bottomArrow.visibility)
            assertEquals(if (above) View.INVISIBLE else View.VISIBLE, arrows.topArrow.visibility)
        }
    }
}
