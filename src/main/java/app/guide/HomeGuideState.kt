/*
 * Mutable state shared by a guide's steps: the target's box, the step on screen and whether the
 * guide shows. Only visible is Compose state, so changing the other fields does not trigger
 * recomposition.
 */
package app.guide

import androidx.compose.runtime.mutableStateOf
import app.guide.steps.GuideStep

/** The home list's first-run guide: where its target is, which step shows, whether it shows. */
open class HomeGuideState {
    @JvmField var hasShown = false
    @JvmField var targetWidth = 0f
    @JvmField var targetHeight = 0f
    @JvmField var targetX = 0f
    @JvmField var targetY = 0f
    @JvmField var currentStep: GuideStep? = null
    @JvmField val visible = mutableStateOf(false)
}
