// Stand-in for the Moloco ad renderer's linear (video) ad state: its VAST tracking events as
// percent and time trackers sent once each, the go-next countdown, the skip setting and the
// playback state and events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Linear
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Offset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetMillis
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetPercent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextCountdown
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextReached
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextState
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

enum class LinearEvent { PROGRESS }

enum class LinearState { Playing, Paused }

class PercentTracker(val percent: Int, val event: String)
class TimeTracker(val offset: Long, val event: String)

class TrackingReporter(private val http: PersistentHttpRequest) {
    fun report(urls: List<String>, errorCode: Int?, position: Int, adId: String) = urls.forEach(http::send)
}

class TrackerSet(val percentTrackers: List<PercentTracker>, val timeTrackers: List<TimeTracker>, val reporter: TrackingReporter) {
    var percentIndex = 0
    var timeIndex = 0
}

class GoNextTimer(private val scope: CoroutineScope, val goNextOffset: Offset?) {
    val emitter = MutableStateFlow<GoNextState?>(null)
    var timerHandle: Job? = null; private set

    fun startTimer(seconds: Long) {
        timerHandle = scope.launch {
            for (s in seconds downTo 1) {
                emitter.value = GoNextCountdown(s)
                delay(1000)
            }
            emitter.value = GoNextReached
        }
    }
}

class SkipConfig(val offset: Offset?, val durationMs: Int?)
class LinearConfig(val skipConfig: SkipConfig?)

class LinearAd(
    val adId: String,
    linear: Linear,
    http: PersistentHttpRequest,
    scope: CoroutineScope,
    muted: Boolean,
    goNextOffset: Offset? = null,
) {
    val videoUrl = linear.mediaFiles.firstOrNull()?.url.orEmpty()
    val duration = linear.durationMs.toInt()
    val mutedState = MutableStateFlow(muted)
    var lastProgress = 0
    var seekPending = false
    var isPlaying = false; private set
    var state = LinearState.Paused; private set
    val events = MutableSharedFlow<LinearEvent>(extraBufferCapacity = 64)
    val goNextTimer = GoNextTimer(scope, goNextOffset)
    val config = LinearConfig(linear.skipOffset?.let { SkipConfig(it, null) })
    val skipEmitter = MutableStateFlow(false)
    val trackerSet = TrackerSet(
        linear.tracking.mapNotNull { t ->
            val percent = QUARTILES[t.event] ?: (t.offset as? OffsetPercent)?.value?.takeIf { t.event == "progress" }
            percent?.let { PercentTracker(it, t.url) }
        }.sortedBy { it.percent },
        linear.tracking.mapNotNull { t ->
            (t.offset as? OffsetMillis)?.takeIf { t.event == "progress" }?.let { TimeTracker(it.value, t.url) }
        }.sortedBy { it.offset },
        TrackingReporter(http),
    )

    fun dispatch(event: LinearEvent) { events.tryEmit(event) }

    fun updateState(playing: Boolean, state: LinearState) {
        isPlaying = playing
        this.state = state
    }

    private companion object {
        val QUARTILES = mapOf("start" to 0, "firstQuartile" to 25, "midpoint" to 50, "thirdQuartile" to 75, "complete" to 100)
    }
}
