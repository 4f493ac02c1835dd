// Stand-in for the Moloco renderer's linear-ad factory: keeps the component types it is told and
// its tracked elements.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

class iLlll1lIIL {
    class Elements { @JvmField val ILIlLiLl1I = ArrayList<Any?>() }
    class Tracker { @JvmField val iLIIL1IiL1i = Elements() }

    @JvmField val iiill11iILl = Tracker()
    @JvmField val types = ArrayList<Any?>()

    fun i1lLLiILI(type: Any?) { types.add(type) }
}
