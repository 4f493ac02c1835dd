// Stand-in for an Amazon APS ad-view helper (obfuscated): keeps the strings it is handed.
package com.amazon.aps.ads.util.adview

class iLlll1lIIL {
    @JvmField val handed = ArrayList<String>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(o: iLlll1lIIL?, value: String) { o?.handed?.add(value) }
    }
}
