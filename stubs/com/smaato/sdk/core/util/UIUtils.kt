// Stand-in for Smaato's UI helpers on display metrics: screen width and height in dp.
package com.smaato.sdk.core.util

import android.util.DisplayMetrics

object UIUtils {
    @JvmStatic fun i1lLLiILI(m: DisplayMetrics) = (m.widthPixels / m.density).toInt()

    @JvmStatic fun i1iL1ILlll1lL(m: DisplayMetrics) = (m.heightPixels / m.density).toInt()
}
