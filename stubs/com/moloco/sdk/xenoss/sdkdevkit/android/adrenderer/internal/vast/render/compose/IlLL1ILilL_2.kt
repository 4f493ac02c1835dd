// Stand-in for the Moloco renderer's countdown content: keeps what it is handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.I11iLlLIiIi1l_2

object IlLL1ILilL_2 {
    @JvmField val handed = ArrayList<List<Any?>>()

    @JvmStatic
    fun countdownButton(
        alignment: Alignment, padding: PaddingValues, content: Any?, size: DpSize, textOffset: TextUnit,
        state: I11iLlLIiIi1l_2, composer: Composer, changed: Int, default: Int
    ): Any? {
        handed.add(listOf(alignment, padding, content, size, textOffset, state))
        return Unit
    }
}
