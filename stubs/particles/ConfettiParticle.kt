// Stand-in for konfetti's particle (not served by Maven): place, size, ARGB color, rotation in
// degrees, horizontal scale (the flip) and shape.
package particles

import shapes.ConfettiShapes

data class ConfettiParticle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val color: Int,
    val rotation: Float,
    val scaleX: Float,
    val shape: ConfettiShapes
)
