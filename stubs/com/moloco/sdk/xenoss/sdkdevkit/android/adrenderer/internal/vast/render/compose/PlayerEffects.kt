// Stand-in for the Moloco ad renderer's player glue used by VastVideoPlayer: it passes the
// player's state to the composable's callbacks and the composable's commands to the player.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackCommand
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackTime
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VisibilityAwareVideoPlayer
import errors.ErrorCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Progress keeps the last position played; when playing stops, that is where to seek back to.
 * Cancelling the returned job ends the observation.
 */
internal fun observePlayer(
    playerHandler: VideoPlayer,
    coroutineScope: CoroutineScope,
    lastSeekToInMillis: MutableState<Long>,
    lastPlayInMillis: MutableState<Long>,
    isPlayingState: State<(Boolean) -> Unit>,
    isVisibleState: State<(Boolean) -> Unit>,
    onProgressChangedState: State<(PlaybackProgress) -> Unit>,
    onErrorState: State<ErrorCallback>,
): Job = coroutineScope.launch {
    launch {
        playerHandler.isPlaying.collect {
            if (!it) lastSeekToInMillis.value = lastPlayInMillis.value
            isPlayingState.value(it)
        }
    }
    launch {
        playerHandler.playbackProgress.collect {
            if (it is PlaybackTime) lastPlayInMillis.value = it.position
            onProgressChangedState.value(it)
        }
    }
    if (playerHandler is VisibilityAwareVideoPlayer) {
        launch { playerHandler.isVisible.collect { isVisibleState.value(it) } }
    }
}

internal fun seekPlayer(handler: VideoPlayer, videoUrl: String, seekToMillis: PlaybackCommand, play: PlaybackCommand) {
    handler.uriSource = videoUrl
    handler.seekTo(seekToMillis.millis)
    if (play.play) handler.play()
}

internal fun playPlayer(handler: VideoPlayer, play: PlaybackCommand) {
    if (play.play) handler.play() else handler.pause()
}

internal fun muteChanged(handler: VideoPlayer, muted: Boolean) {
    handler.isMute = muted
}
