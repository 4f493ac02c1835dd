// Stand-in for Android Compose's dimensionResource (absent from the desktop build): the dimension
// read from the activity's Resources, in dp.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun dimensionResource(id: Int): Dp {
    val resources = LocalContext.current.resources
    // Uses the display metrics' density where Compose's version uses LocalDensity.
    return (resources.getDimension(id) / resources.displayMetrics.density).dp
}
