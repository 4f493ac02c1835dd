// Stand-in for the Moloco ad renderer's video player (the ExoPlayer-based one is not rebuilt): it
// keeps its source, position, play and mute state and reports them; it decodes nothing, so its
// position moves only when it is sought.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackIdle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PlayerConfig

interface VideoPlayer {
    val view: View?
    var uriSource: String?
    var isMute: Boolean
    val isPlaying: StateFlow<Boolean>
    val playbackProgress: StateFlow<PlaybackProgress>
    fun play()
    fun pause()
    fun seekTo(positionMillis: Long)
    /** Stops and lets go of the source: a released player plays nothing. */
    fun destroy()
}

class DefaultVideoPlayer(context: Context, private val autoPlay: Boolean, val config: PlayerConfig, val lifecycle: Lifecycle) : VideoPlayer {
    override val view: View = View(context)
    override var isMute = false
    override val isPlaying = MutableStateFlow(false)
    override val playbackProgress = MutableStateFlow<PlaybackProgress>(PlaybackIdle)
    override var uriSource: String? = null
        set(value) {
            if (value == field) return
            field = value
            playbackProgress.value = PlaybackTime(0)
            if (autoPlay) play()
        }

    override fun play() { if (uriSource != null) isPlaying.value = true }
    override fun pause() { isPlaying.value = false }
    override fun seekTo(positionMillis: Long) { playbackProgress.value = PlaybackTime(positionMillis) }
    override fun destroy() { pause(); uriSource = null }
}

/** Plays only while its view is shown. */
class VisibilityAwareVideoPlayer(private val player: VideoPlayer, val viewVisibilityTracker: ilLLiIilIIl_2) : VideoPlayer by player {
    val isVisible = MutableStateFlow(false)

    init {
        player.view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { isVisible.value = v.isShown }
            override fun onViewDetachedFromWindow(v: View) { isVisible.value = false; player.pause() }
        })
    }
}
