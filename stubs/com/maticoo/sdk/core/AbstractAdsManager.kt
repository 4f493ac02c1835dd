// Stand-in for maticoo's ads manager (ad services are not rebuilt): keeps the views it is handed.
package com.maticoo.sdk.core

import android.view.View

open class AbstractAdsManager {
    @JvmField val handed = ArrayList<View>()

    companion object {
        @JvmStatic fun i1lLLiILI(m: AbstractAdsManager, view: View) { m.handed.add(view) }
    }
}
