package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonSize
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState
import vastcomposecontracts.ActionCallback

/**
 * A Compose-based implementation of the mute button overlay.
 *
 * This class handles the mute/unmute functionality for video ads and provides
 * visual feedback through a toggleable button.
 *
 * @property alignment The alignment of the button within its container
 * @property padding The padding around the button
 * @property mutedIcon The painter for the muted state
 * @property unmutedIcon The painter for the unmuted state
 * @property onClick Callback invoked when the button is clicked
 * @property backgroundColor The background color of the button
 * @property contentColor The color of the button content
 * @property borderColor The color of the button border
 * @property shape The shape of the button
 * @property shadowColor The color of the button shadow
 * @property iconSize The size of the icon
 */
internal class MuteButtonOverlay(
    private val alignment: Alignment,
    private val padding: PaddingValues,
    private val mutedIcon: Painter,
    private val unmutedIcon: Painter,
    private val onClick: () -> Unit,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val shape: Shape,
    private val shadowColor: Long,
    private val iconSize: Int,
) : ActionCallback {

    /**
     * Recomposes on every visibility or mute change. The remembered state below persists across
     * those recompositions.
     */
    @Composable
    override fun BoxScope.invoke(
        visible: Boolean,
        muted: Boolean,
        onButtonReplaced: (AdComponentType, ButtonState) -> Unit,
        onMuteChange: (Boolean) -> Unit
    ) {
        // Remembered outside AnimatedVisibility, so the button state persists while the button is
        // hidden and shown again. It starts with zero size and offset.
        val currentState = remember {
            mutableStateOf(
                ButtonState(
                    type = AdComponentType.MUTE,
                    size = ButtonSize(0f, 0f),
                    offset = ButtonOffset(0f, 0f)
                )
            )
        }
        // Order matters. The button is aligned in the box first, then kept clear of system insets,
        // and only then given the configured padding. That padding adds to the insets rather than
        // overlapping them.
        val modifier = Modifier
            .align(alignment)
            .safeDrawingPadding()
            .padding(padding)
        // Only the visibility animates. The alignment and padding stay the same whether the button
        // is shown or hidden.
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
        ) {
            MuteButtonContent(
                muted = muted,
                mutedIcon = mutedIcon,
                unmutedIcon = unmutedIcon,
                currentState = currentState,
                onButtonReplaced = onButtonReplaced,
                onMuteChange = onMuteChange,
                onClick = onClick,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                borderColor = borderColor,
                shape = shape,
                shadowColor = shadowColor,
                iconSize = iconSize
            )
        }
    }
}
