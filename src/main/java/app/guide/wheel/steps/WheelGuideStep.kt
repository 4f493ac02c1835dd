/*
 * A guide step that records itself in a WheelGuideState when it starts.
 */
package app.guide.wheel.steps

import app.guide.steps.GuideStep
import app.guide.wheel.WheelGuideState

/** A step of the wheel guide. */
class WheelGuideStep(private val state: WheelGuideState, first: Boolean, mirrored: Boolean, direction: Int) :
    GuideStep(first, mirrored, direction) {
    /**
     * Builds a step that is neither first nor mirrored.
     */
    constructor(state: WheelGuideState, direction: Int) : this(state, false, false, direction)

    override fun start() {
        state.currentStep = this
    }
}
