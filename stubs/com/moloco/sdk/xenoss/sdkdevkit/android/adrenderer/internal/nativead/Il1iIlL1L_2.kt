// Stand-in for the Moloco renderer's native-ad counts.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class Il1iIlL1L_2(
    @JvmField val i1lLLiILI: Int,
    @JvmField val i1iL1ILlll1lL: Int,
    @JvmField val IIILLlIi1IilI: Int,
    @JvmField val IlLL11iiiIlLL: Int
)
