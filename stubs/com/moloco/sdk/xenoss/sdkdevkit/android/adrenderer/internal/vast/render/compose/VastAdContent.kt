// Stand-in for the Moloco ad renderer's composables around the ones in src/main/java: the VAST ad with
// its overlays, the content of each type (companion image, video, DEC image), the info and end
// overlays, the mute button and the ad's click action.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.AdActionCallback
import callbacks.AdPlaybackEventCallback
import coil3.compose.AsyncImage
import com.facebook.appevents.ilLLiIilIIl_2
import com.moloco.sdk.internal.AnimatedCtaOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CompanionCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.GoNextReached
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackCommand
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackIdle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.Dec
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonSize
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState
import errors.ErrorCallback
import interaction.ClickHandler
import interaction.assetClickable
import vastcomposecontracts.ActionCallback
import androidx.compose.runtime.mutableStateOf

/** Counts the clicks on the ad it is given to. */
object AdClickAction : () -> Unit {
    var clicks = 0; private set
    override fun invoke() { clicks++ }
}

data class AdSettings(val onCompanionClick: ClickHandler?, val onLinearClick: ClickHandler?, val onDecClick: ClickHandler?)

/** The title and description shown with the info and end overlays. */
class AdInfo(val title: String, val description: String)

@Composable
internal fun VastAdContent(
    ad: VastAd,
    modifier: Modifier,
    backgroundColor: Color,
    ctaOverlay: AnimatedCtaOverlay?,
    muteOverlay: ActionCallback?,
    adBadgeOverlay: (@Composable BoxScope.(onButtonRendered: (Any?) -> Unit) -> Unit)?,
    info: AdInfo?,
    onClose: (() -> Unit)?,
    settings: AdSettings?,
    onError: ErrorCallback?,
    viewVisibilityTracker: ilLLiIilIIl_2,
) {
    val linear = ad.linear
    val mutedState = remember(linear) { mutableStateOf(linear?.mutedState?.value ?: true) }
    Box(modifier.background(backgroundColor)) {
        AdContentComposable(
            ad.content.value, settings, AdActionCallback(ad::complete), null, onError ?: ErrorCallback {},
            AdActionCallback(ad::complete), viewVisibilityTracker, ad,
        )
        ctaOverlay?.invoke(this, true, ad.adPart, {}) { settings?.onLinearClick?.onClick() }
        if (muteOverlay != null && linear != null) {
            with(muteOverlay) { invoke(true, mutedState.value, { _, _ -> }, LinearProgressHandler(linear, mutedState, 0)) }
        }
        adBadgeOverlay?.invoke(this) {}
        if (info != null) {
            AnimatedVisibility(true, Modifier.align(Alignment.BottomCenter)) {
                AnimatedAdVisibilityContent(
                    info.title, ad.content, info.description, {}, { settings?.onLinearClick?.onClick() },
                    { onClose?.invoke() }, linear?.duration?.toLong() ?: 0,
                )
            }
        }
    }
}

@Composable
internal fun CompanionContent(companion: CompanionCreative, onClick: ClickHandler?, modifier: Modifier) {
    AsyncImage(companion.imageUrl, "companion", modifier.assetClickable(onClick), contentScale = ContentScale.Fit)
}

@Composable
internal fun DecContent(dec: Dec, onClick: ClickHandler?, errorCallback: ErrorCallback, modifier: Modifier) {
    AsyncImage(
        dec.url, "end card", modifier.assetClickable(onClick), contentScale = ContentScale.Fit,
        onError = { errorCallback.onError(it.result.throwable.message ?: "DEC not loaded") },
    )
}

/** The video of a linear ad: its progress goes through LinearProgressHandler; go-next reached completes it. */
@Composable
internal fun LinearContent(
    linear: LinearAd,
    onClick: ClickHandler?,
    modifier: Modifier,
    onSkip: AdActionCallback,
    playbackCallback: AdPlaybackEventCallback?,
    errorCallback: ErrorCallback,
    onComplete: AdActionCallback,
    viewVisibilityTracker: ilLLiIilIIl_2,
    onReplay: () -> Unit,
) {
    val progress = remember(linear) { mutableStateOf<PlaybackProgress>(PlaybackIdle) }
    val play = remember(linear) { PlaybackCommand(0) }
    LaunchedEffect(linear) { linear.events.collect { playbackCallback?.onEvent(it) } }
    LaunchedEffect(linear) { linear.goNextTimer.emitter.collect { if (it == GoNextReached) onComplete.onAction() } }
    VastVideoPlayer(
        linear.videoUrl, true, play, play, linear.mutedState.collectAsState().value,
        { linear.updateState(it, if (it) LinearState.Playing else LinearState.Paused) }, {},
        viewVisibilityTracker, LinearProgressHandler(linear, progress, 1), errorCallback, modifier.assetClickable(onClick),
    )
}

@Composable
private fun Countdown(durationMillis: Long) {
    val fraction = remember { Animatable(0f) }
    LaunchedEffect(durationMillis) { fraction.animateTo(1f, tween(durationMillis.toInt(), easing = LinearEasing)) }
    LinearProgressIndicator(fraction.value, Modifier.fillMaxWidth())
}

@Composable
internal fun AdInfoContent(title: String, description: String, durationMillis: Long, onSkip: () -> Unit, onCtaClick: () -> Unit) {
    Column(Modifier.width(300.dp).background(Color.White, RoundedCornerShape(8.dp)).clickable(onClick = onCtaClick).padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 15.sp)
                Text(description, fontSize = 12.sp, color = Color.DarkGray, maxLines = 2)
            }
            Icon(Icons.Filled.Close, "skip", Modifier.size(20.dp).clickable(onClick = onSkip))
        }
        Countdown(durationMillis)
    }
}

@Composable
internal fun AdEndContent(title: String, description: String, durationMillis: Long, onSkip: () -> Unit, onCtaClick: () -> Unit) {
    Column(
        Modifier.width(300.dp).background(Color.White, RoundedCornerShape(12.dp)).clickable(onClick = onCtaClick).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Filled.Close, "skip", Modifier.align(Alignment.End).size(20.dp).clickable(onClick = onSkip))
        Text(title, fontWeight = FontWeight.Bold, fontSize = 20.sp)
        Text(description, fontSize = 14.sp, color = Color.DarkGray)
        Countdown(durationMillis)
    }
}

/** A round toggle showing the icon of its state; it reports where it is drawn when that changes. */
@Composable
internal fun MuteButtonContent(
    muted: Boolean,
    mutedIcon: Painter,
    unmutedIcon: Painter,
    currentState: MutableState<ButtonState>,
    onButtonReplaced: (AdComponentType, ButtonState) -> Unit,
    onMuteChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    backgroundColor: Long,
    contentColor: Long,
    borderColor: Long,
    shape: Shape,
    shadowColor: Long,
    iconSize: Int,
) {
    Box(
        Modifier.shadow(4.dp, shape, ambientColor = Color(shadowColor), spotColor = Color(shadowColor))
            .background(Color(backgroundColor), shape).border(1.dp, Color(borderColor), shape)
            .clickable { onClick(); onMuteChange(!muted) }.padding(8.dp)
            .onGloballyPositioned {
                val p = it.positionInRoot()
                val state = ButtonState(AdComponentType.MUTE, ButtonSize(it.size.width.toFloat(), it.size.height.toFloat()), ButtonOffset(p.x, p.y))
                if (state != currentState.value) {
                    currentState.value = state
                    onButtonReplaced(AdComponentType.MUTE, state)
                }
            },
    ) {
        Icon(if (muted) mutedIcon else unmutedIcon, if (muted) "unmute" else "mute", Modifier.size(iconSize.dp), tint = Color(contentColor))
    }
}
