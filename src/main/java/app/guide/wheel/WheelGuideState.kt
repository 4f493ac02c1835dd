package app.guide.wheel

import app.guide.HomeGuideState

/** The size wheel's first-run guide; the same state as the home guide's. */
class WheelGuideState : HomeGuideState()
