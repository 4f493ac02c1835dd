/*
 * Applies one layer or drawing setting to the scope passed as p1, chosen by kind, and reads its
 * input from the shared state. Kind 0 scales the layer evenly, kinds 1 and 5 fade it out as the
 * value rises, kind 4 fills the area with a colour, and any other kind uses the value directly as
 * alpha.
 */
package app.callbacks2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Cluster of Compose graphics-layer / draw configuration lambdas. */
class GraphicsLayerLambda(val state: State<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as GraphicsLayerScope).run {
                    val scale = (state.value as Number).toFloat()
                    scaleX = scale
                    scaleY = scale
                    // The pivot is the horizontal centre of the bottom edge, so a scale below 1
                    // shrinks the layer toward its bottom.
                    transformOrigin = TransformOrigin(0.5f, 1f)
                }
                return Unit
            }
            1 -> {
                (p1 as GraphicsLayerScope).apply {
                    // The alpha is inverted, so a state value of 0.25 gives alpha 0.75 and a value
                    // of 1 makes the layer fully transparent.
                    alpha = 1f - (state.value as Number).toFloat()
                }
            }
            4 -> {
                (p1 as DrawScope).apply {
                    drawRect(state.value as Color)
                }
            }
            5 -> {
                (p1 as GraphicsLayerScope).apply {
                    alpha = 1f - (state.value as Number).toFloat()
                }
            }
            else -> {
                (p1 as GraphicsLayerScope).apply {
                    alpha = (state.value as Number).toFloat()
                }
            }
        }
        return Unit
    }
}
