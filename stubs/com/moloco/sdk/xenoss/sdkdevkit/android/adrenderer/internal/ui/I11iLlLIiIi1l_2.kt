// Stand-in for the Moloco renderer's countdown display state: its box size and colour.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize

data class I11iLlLIiIi1l_2(val size: DpSize, val color: Color)
