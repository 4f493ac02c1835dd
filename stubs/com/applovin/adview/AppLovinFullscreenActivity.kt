// Stand-in for AppLovin's full-screen ad activity: keeps the delays it is handed.
package com.applovin.adview

class AppLovinFullscreenActivity {
    @JvmField val handed = ArrayList<Long?>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(a: AppLovinFullscreenActivity?, delay: Long?) { a?.handed?.add(delay) }
    }
}
