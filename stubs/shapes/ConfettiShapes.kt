// Stand-in for konfetti's particle shapes (not served by Maven).
package shapes

enum class ConfettiShapes { CIRCLE, SQUARE }
