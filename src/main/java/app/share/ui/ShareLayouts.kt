/*
 * Lays out share sheet content in one centred column. The background is drawn before the padding,
 * so the white rounded area also covers the 16 dp inset.
 */
@file:JvmName("ShareLayouts")

package app.share.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The share sheet's panel: a white column, rounded at the top, holding content. */
@Composable
fun ShareLayout(content: @Composable () -> Any?) {
    Column(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Whatever content returns is ignored; only what it composes appears.
        content()
    }
}
