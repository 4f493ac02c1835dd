/*
 * unlocked has no backing field, so each read asks ConsentHolder afresh; the tap fields start at
 * zero.
 */
package debug

import consent.ConsentHolder

/** The hidden debug unlock on the settings screen: quick taps counted; unlocked once debug mode is on. */
object RgbStateOwner {
    @JvmStatic
    val unlocked get() = ConsentHolder.debugEnabled

    @JvmStatic
    var tapCount = 0

    @JvmStatic
    var lastTapTime = 0L
}
