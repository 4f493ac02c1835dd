/*
 * Turns player callbacks into ad-state updates: a LinearProgressHandler stands in as a (T) -> Unit
 * listener and, depending on kind, either mirrors a mute flag or consumes PlaybackProgress values.
 * For progress it records the position on the LinearAd, reports newly reached percent and time
 * trackers unless a seek is pending, advances the Playing state, then drives the go-next emitter
 * and timer and the skip emitter. Each path ends by writing the raw value into progressState, so
 * Compose observers see it only after the ad's state is updated.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.MutableState
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetMillis
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetPercent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextReached
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextUnavailable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackIdle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackRange
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackTime
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearState

/**
 * Callable listener whose type parameter must match kind: Boolean when kind is 0, PlaybackProgress
 * otherwise, or the casts inside invoke throw.
 */
class LinearProgressHandler<T>(
    private val linear: LinearAd,
    private val progressState: MutableState<T>,
    private val kind: Int
) : (T) -> Unit {

    override fun invoke(value: T) {
        // Kind 0 handles mute changes, any other kind handles playback progress
        if (kind == 0) {
            val muted = value as Boolean
            linear.mutedState.value = muted
            progressState.value = value
            return
        }
        val progress = value as PlaybackProgress
        val isPlaying = progress is PlaybackTime
        // PlaybackTime gives only the position; the duration is the ad's.
        val (position, duration) = when (progress) {
            is PlaybackTime -> progress.position.toInt() to linear.duration
            is PlaybackRange -> progress.current.toInt() to progress.total.toInt()
            // Idle progress only updates progressState, leaving trackers, go-next and skip state
            // untouched.
            PlaybackIdle -> {
                progressState.value = value
                return
            }
        }
        // Stored even while a seek is pending, so lastProgress always reflects the newest reported
        // position.
        linear.lastProgress = position

        if (!linear.seekPending) {
            // Example: position 15000 of duration 30000 gives 50.0, which passes trackers at 25
            // and 50 but not 75.
            val progressPercent = position.toDouble() / duration * 100
            val trackers = linear.trackerSet

            // Trackers are ordered, so only the ones reached since the last call are reported
            val newPercentTrackers = trackers.percentTrackers
                .subList(trackers.percentIndex, trackers.percentTrackers.size)
                .takeWhile { it.percent <= progressPercent }
                .map { it.event }
            // Only trackers from percentIndex onward are considered; advancing the index by the
            // count reported means each tracker fires at most once.
            trackers.reporter.report(newPercentTrackers, null, position, linear.adId)
            trackers.percentIndex += newPercentTrackers.size

            val newTimeTrackers = trackers.timeTrackers
                .subList(trackers.timeIndex, trackers.timeTrackers.size)
                .takeWhile { it.offset <= position }
                .map { it.event }
            trackers.reporter.report(newTimeTrackers, null, position, linear.adId)
            trackers.timeIndex += newTimeTrackers.size
        }

        if (isPlaying) {
            if (!linear.seekPending) {
                linear.dispatch(LinearEvent.PROGRESS)
                if (!linear.isPlaying) linear.updateState(true, LinearState.Playing)
            }
            // Only a PlaybackTime clears seekPending, so the first timed update after a seek skips
            // PROGRESS and trackers; range updates leave the flag set.
            linear.seekPending = false
        }
        val progressPercent = position.toDouble() / duration * 100
        val goNextTimer = linear.goNextTimer
        val goNextEmitter = goNextTimer.emitter
        if (position >= duration) {
            goNextEmitter.value = GoNextReached
        } else {
            val goNextOffset = goNextTimer.goNextOffset
            if (goNextOffset == null){
                MolocoLogger.info("LinearGoNextActionImpl", "goNextOffset is null")
                goNextEmitter.value = GoNextUnavailable
            }
            else if (goNextTimer.timerHandle == null) {
                MolocoLogger.info("LinearGoNextActionImpl", "Starting timer")
                when (goNextOffset) {
                    is OffsetPercent -> {
                        MolocoLogger.info("LinearGoNextActionImpl", "Offset Percents detected")
                        // The span is the offset minus the current whole percent; an offset below
                        // the current percent yields a negative span, clamped to 0.
                        val percent = (progressPercent.toInt()..goNextOffset.value)
                            .let { it.last - it.first }
                            .coerceAtLeast(0)
                        // Example: at 20% toward a 50% offset with duration 30000, span 30 gives
                        // 9000, divided by 1000 to 9.0.
                        val delay = ((percent * duration) / 100.0) / 1000L
                        goNextTimer.startTimer(delay.coerceAtLeast(0.0).toUInt().toLong())
                    }
                    is OffsetMillis -> {
                        MolocoLogger.info("LinearGoNextActionImpl", "Offset Millis detected")
                        // Integer division drops the remainder, so 5500 becomes 5.
                        goNextTimer.startTimer(goNextOffset.value / 1000L)
                    }
                }
            }
        }
        val skipConfig = linear.config.skipConfig
        if (skipConfig != null) {
            // Integer division truncates first: duration 30500 at 10% gives 305 * 10 = 3050, then
            // clamped into 0..duration.
            val skipSec = (when (val offset = skipConfig.offset) {
                is OffsetPercent -> (duration / 100) * offset.value
                is OffsetMillis -> offset.value.toInt()
                else -> 0
            }).coerceIn(0..duration)
            val end = skipConfig.durationMs?.let { skipSec + it }
            // With durationMs the button is skippable only inside skipSec..skipSec + durationMs;
            // without it, from skipSec onward.
            val canSkip = if (end == null) position >= skipSec else position in skipSec..end
            val skipEmitter = linear.skipEmitter
            skipEmitter.value = canSkip
        }
        progressState.value = value
    }
}
