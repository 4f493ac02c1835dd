// Stand-ins for the Moloco VAST ad's events: the fixed ones and a progress event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

open class IIILLlIi1IilI_2

class i1iL1ILlll1lL_2(@JvmField val i1lLLiILI: Int) : IIILLlIi1IilI_2()

object i1lLLiILI {
    @JvmField val II1IlLi1iL = IIILLlIi1IilI_2()
    @JvmField val i1iL1ILlll1lL = IIILLlIi1IilI_2()
    @JvmField val IlLL11iiiIlLL = IIILLlIi1IilI_2()
    @JvmField val iLlll1lIIL = IIILLlIi1IilI_2()
    @JvmField val IIILLlIi1IilI = IIILLlIi1IilI_2()
    @JvmField val i1lLLiILI = IIILLlIi1IilI_2()
    @JvmField val ILill1111LIIi = IIILLlIi1IilI_2()
    @JvmField val iilLiILi = IIILLlIi1IilI_2()
}
