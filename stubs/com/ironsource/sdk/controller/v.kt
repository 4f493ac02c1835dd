// Stand-in for ironSource's web controller (obfuscated `v`) and its nested `r`: each keeps the
// strings it is handed.
package com.ironsource.sdk.controller

class v {
    @JvmField val handed = ArrayList<String>()

    class r {
        @JvmField val handed = ArrayList<String>()

        companion object {
            @JvmStatic fun i1lLLiILI(r: r, value: String) { r.handed.add(value) }
        }
    }

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(v: v, value: String) { v.handed.add(value) }
        @JvmStatic fun i1lLLiILI(v: v, value: com.ironsource.ih) { v.handed.add(value.value) }
    }
}
