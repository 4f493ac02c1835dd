package com.amazon.aps.ads.util.adview

import android.view.View
import android.view.ViewTreeObserver

import app.crashshield.CrashShield
import tooltip.ToolTipPopup

class IIILLlIi1IilI_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // Code 0 runs the visibility check. Any other code treats the target as a
        // ToolTipPopup.
        when (kind) {
            0 -> (target as IlLL11iiiIlLL_2).verifyIsVisible()
            else -> {
                // This is skipped while error reporting has ToolTipPopup disabled. Throwables
                // are reported rather than rethrown from the scroll callback.
                if (!CrashShield.isObjectCrashing(ToolTipPopup::class.java)) {
                    try {
                        (target as ToolTipPopup).anchorViewRef.get()?.let {
                            target.popupWindow?.let {
                                // Arrows change only when the anchor is still referenced and the
                                // popup is showing.
                                if (it.isShowing) {
                                    // Show the arrow on the side facing the anchor
                                    if (it.isAboveAnchor) {
                                        target.popupContent?.let {
                                            it.topArrow.setVisibility(View.INVISIBLE)
                                            it.bottomArrow.setVisibility(View.VISIBLE)
                                        }
                                    } else {
                                        target.popupContent?.let {
                                            it.topArrow.setVisibility(View.VISIBLE)
                                            it.bottomArrow.setVisibility(View.INVISIBLE)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ToolTipPopup::class.java, e)
                    }
                }
            }
        }
    }
}
