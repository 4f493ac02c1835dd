// Stand-in for the Moloco ad renderer's playback values: the player's progress, the go-next state
// of a linear ad, and the commands the player is given (a new one for each request).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

sealed class PlaybackProgress
class PlaybackTime(val position: Long) : PlaybackProgress()
class PlaybackRange(val current: Long, val total: Long) : PlaybackProgress()
object PlaybackIdle : PlaybackProgress()

sealed class GoNextState
class GoNextCountdown(val seconds: Long) : GoNextState()
object GoNextReached : GoNextState()
object GoNextUnavailable : GoNextState()

/** [millis]: where to seek, or when play was asked; [play] false pauses. */
class PlaybackCommand(val millis: Long, val play: Boolean = true)
