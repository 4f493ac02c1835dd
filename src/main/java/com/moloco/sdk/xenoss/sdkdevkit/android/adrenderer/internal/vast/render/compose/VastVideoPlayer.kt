/*
 * Embeds a video player in Compose and drives it from declarative inputs. One player is remembered
 * for each context, autoPlay flag and lifecycle; it is a DefaultVideoPlayer wrapped in a
 * VisibilityAwareVideoPlayer together with the ilLLiIilIIl_2 tracker. A DisposableEffect observes
 * that player and destroys it when it is replaced or leaves composition. Separate LaunchedEffects
 * push changes to the uri and seek, to play and to mute, and the player's view is hosted with
 * AndroidView when it exists.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.service_locator.VideoPlayerServices
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackCommand
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.DefaultVideoPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VisibilityAwareVideoPlayer
import errors.ErrorCallback
import kotlinx.coroutines.Dispatchers

/**
 * This main dispatcher is the context of the scope handed to the player observer.
 */
internal val videoScope = Dispatchers.Main

@Composable
internal fun VastVideoPlayer(
    uri: String,
    autoPlay: Boolean,

    play: PlaybackCommand,
    seekToMillis: PlaybackCommand,
    isMuted: Boolean,


    isPlaying: (Boolean) -> Unit,
    isVisible: (Boolean) -> Unit,

    viewVisibilityTracker: ilLLiIilIIl_2,
    onProgressChanged: (PlaybackProgress) -> Unit,
    onError: ErrorCallback,

    modifier: Modifier,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // A new player is built only when context, autoPlay or lifecycle changes. A different
    // viewVisibilityTracker passed later does not rebuild it, and neither do changes to uri, play,
    // seek or mute.
    val playerHandler: VideoPlayer = remember(context, autoPlay, lifecycle) {
        VisibilityAwareVideoPlayer(
            DefaultVideoPlayer(
                context,
                autoPlay,
                VideoPlayerServices.playerConfig(),
                lifecycle
            ),
            viewVisibilityTracker
        )
    }

    // The composition scope runs on the main dispatcher
    val coroutineScope = rememberCoroutineScope {
        videoScope
    }

    // These hold the newest callbacks for the observer, which is created once per player. Lambdas
    // from later recompositions take effect without restarting the DisposableEffect.
    val isPlayingState = rememberUpdatedState(isPlaying)
    val isVisibleState = rememberUpdatedState(isVisible)

    // Both values start at 0 and are kept in saveable state across recreation. They are shared
    // with the observer as MutableState, so it can read and update them.
    val lastPlayInMillis =
        rememberSaveable { mutableStateOf(0L) }
    val lastSeekToInMillis =
        rememberSaveable { mutableStateOf(0L) }

    val onProgressChangedState = rememberUpdatedState(onProgressChanged)
    val onErrorState = rememberUpdatedState(onError)

    // Keyed on the player, so exactly one observer is attached per player instance. A replaced
    // player, or the last one when the composable leaves, is released with its observer.
    DisposableEffect(playerHandler) {
        val observer = observePlayer(
            playerHandler = playerHandler,
            coroutineScope = coroutineScope,
            lastSeekToInMillis = lastSeekToInMillis,
            lastPlayInMillis = lastPlayInMillis,
            isPlayingState = isPlayingState,
            isVisibleState = isVisibleState,
            onProgressChangedState = onProgressChangedState,
            onErrorState = onErrorState,
        )

        onDispose {
            // The observer is cancelled first, and only then is the player it watches destroyed.
            observer.cancel()
            playerHandler.destroy()
        }
    }

    // This effect restarts when the player, uri or seek command changes. The play command is
    // passed along but is not a key, so a play change by itself does not re-run the seek.
    LaunchedEffect(key1 = playerHandler, key2 = uri, key3 = seekToMillis) {
        seekPlayer(
            handler = playerHandler,
            videoUrl = uri,
            seekToMillis = seekToMillis,
            play = play
        )
    }

    // Keys are compared with equals, so an equal PlaybackCommand does not re-trigger play. The
    // effect also runs on first composition and whenever the player is replaced.
    LaunchedEffect(key1 = playerHandler, key2 = play) {
        playPlayer(
            handler = playerHandler,
            play = play
        )
    }

    // This also runs on first composition, so the initial isMuted value reaches every newly built
    // player.
    LaunchedEffect(key1 = playerHandler, key2 = isMuted) {
        muteChanged(handler = playerHandler, isMuted)
    }

    // When the player exposes no view, nothing is drawn. The factory returns the player's existing
    // view instead of creating one.
    playerHandler.view?.let { view ->
        AndroidView(
            modifier = modifier,
            factory = {
                view
            })
    }
}
