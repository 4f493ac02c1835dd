// Stand-in for maticoo's Google Play helper: keeps the finish flags it is handed.
package com.maticoo.sdk.ad.utils

object GpUtil {
    @JvmField val finished = ArrayList<Boolean>()

    @JvmStatic fun i1iL1ILlll1lL(value: Boolean) { finished.add(value) }
}
