package preview

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** The preview picture's layer: its scale, alpha and offset. */
class PreviewTransformState(val scale: State<Float>, val alpha: State<Float>, val offset: State<Offset>)
