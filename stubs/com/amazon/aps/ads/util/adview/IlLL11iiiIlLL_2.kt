// Stand-in for the Amazon APS ad view's visibility check (renamed class): verifyIsVisible records
// whether the ad's view is shown and on screen.
package com.amazon.aps.ads.util.adview

import android.graphics.Rect
import android.view.View

class IlLL11iiiIlLL_2(@JvmField val view: View) {
    @JvmField var isVisible = false

    fun verifyIsVisible() {
        isVisible = view.isShown && view.getGlobalVisibleRect(Rect())
    }
}
