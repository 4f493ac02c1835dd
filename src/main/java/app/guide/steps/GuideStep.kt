/*
 * Guide steps are linked into a chain in which finishing one starts the next. Starting a step
 * records it as its guide's current step.
 */
package app.guide.steps

import app.guide.HomeGuideState

/**
 * One move of a guide's finger; the steps form a ring through [next]. [direction]: 0 right-down,
 * 1 the first frame, 2 right-up, 3 left-down or the target's shape, 4 left-down, 5 the six-step
 * ring's first frame; [mirrored] turns the finger.
 */
abstract class GuideStep(@JvmField val first: Boolean, @JvmField val mirrored: Boolean, @JvmField val direction: Int) {
    @JvmField
    var next: GuideStep? = null

    /** Makes this the step the guide shows. */
    abstract fun start()

    /** This move is done: the next one starts. */
    fun finish() {
        // When next is null, finishing does nothing. When the steps are linked in a ring, finish
        // keeps cycling through them.
        next?.start()
    }
}

/** A step of the home list guide. */
class HomeGuideStep(private val state: HomeGuideState, first: Boolean, mirrored: Boolean, direction: Int) :
    GuideStep(first, mirrored, direction) {
    override fun start() {
        // Only records the step; nothing here shows it.
        state.currentStep = this
    }
}
