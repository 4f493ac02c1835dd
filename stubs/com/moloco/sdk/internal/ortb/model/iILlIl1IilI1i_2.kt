// Stand-in for the Moloco SDK's countdown-button model: size, alignment biases, padding, colour and
// content.
package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class iILlIl1IilI1i_2(
    val size: Dp,
    @JvmField val horizontalBias: Float,
    @JvmField val verticalBias: Float,
    val padding: Dp,
    @JvmField val color: ColorValue?,
    @JvmField val content: Any?
) {
    class ColorValue(val value: Color)
}
