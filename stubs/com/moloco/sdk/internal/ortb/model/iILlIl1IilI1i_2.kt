// Stand-in for the Moloco SDK's countdown-button model: size, alignment biases, padding, colour and
// content.
package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class iILlIl1IilI1i_2(
    val IIILLlIi1IilI: Dp,
    @JvmField val IlLL11iiiIlLL: Float,
    @JvmField val iilLiILi: Float,
    val i1iL1ILlll1lL: Dp,
    @JvmField val ILill1111LIIi: ColorValue?,
    @JvmField val II1IlLi1iL: Any?
) {
    class ColorValue(val i1lLLiILI_2: Color)
}
