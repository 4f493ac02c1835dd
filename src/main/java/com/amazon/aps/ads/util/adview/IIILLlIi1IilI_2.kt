package com.amazon.aps.ads.util.adview

import android.view.View
import android.view.ViewTreeObserver

import app.crashshield.CrashShield
import tooltip.RefreshController

class IIILLlIi1IilI_2(
    @JvmField val iIlIi1LIli: Any?,
    @JvmField val ILIlLiLl1I: Int
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Code 0 runs the visibility check. Any other code treats the target as a
        // RefreshController.
        when (ILIlLiLl1I) {
            0 -> (iIlIi1LIli as IlLL11iiiIlLL_2).verifyIsVisible()
            else -> {
                // This is skipped while error reporting has RefreshController disabled. Throwables
                // are reported rather than rethrown from the scroll callback.
                if (!CrashShield.isObjectCrashing(RefreshController::class.java)) {
                    try {
                        (iIlIi1LIli as RefreshController).anchorViewRef.get()?.let {
                            iIlIi1LIli.popupWindow?.let {
                                // Arrows change only when the anchor is still referenced and the
                                // popup is showing.
                                if (it.isShowing) {
                                    // Show the arrow on the side facing the anchor
                                    if (it.isAboveAnchor) {
                                        iIlIi1LIli.popupContent?.let {
                                            it.topArrow.setVisibility(View.INVISIBLE)
                                            it.bottomArrow.setVisibility(View.VISIBLE)
                                        }
                                    } else {
                                        iIlIi1LIli.popupContent?.let {
                                            it.topArrow.setVisibility(View.VISIBLE)
                                            it.bottomArrow.setVisibility(View.INVISIBLE)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(RefreshController::class.java, e)
                    }
                }
            }
        }
    }
}
