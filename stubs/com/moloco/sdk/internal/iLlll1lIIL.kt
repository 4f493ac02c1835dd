// Stand-in for the Moloco SDK's countdown-button helpers: the alignment from two biases, the
// default colour, and the display state for a box size and colour.
package com.moloco.sdk.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I11iLlLIiIi1l_2

object iLlll1lIIL {
    val defaultColor = Color.White

    @JvmStatic fun alignment(horizontalBias: Float, verticalBias: Float) = BiasAlignment(horizontalBias, verticalBias)

    @JvmStatic fun displayState(size: DpSize, color: Color, composer: Composer) = I11iLlLIiIi1l_2(size, color)
}
