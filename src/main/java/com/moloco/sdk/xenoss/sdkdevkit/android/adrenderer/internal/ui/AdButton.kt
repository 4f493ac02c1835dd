/*
 * Lays out a native ad block as a centered column: an image, an optional bold white subtitle, and
 * a pill-shaped call-to-action button. The column and the button both use AdClickAction as their
 * click handler, and the button takes its colors from the two top-level values at the end of the
 * file.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdClickAction
import coil3.compose.AsyncImage

/**
 * Clickable block with an image, an optional subtitle and a call to action button.
 */
@Composable
fun NativeAdButton(
    modifier: Modifier,
    text: String?,
    subText: String?,
    buttonLabel: String
) {

    // The whole area and the inner button trigger the same click action.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .clickable(onClick = AdClickAction),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) { // Vertically center the content
        // The text argument serves as the image model for a fixed 128dp image with no content
        // description.
        AsyncImage(text, null, Modifier.size(128.dp))

        // The 12dp spacer sits inside this block, so no gap is added when subText is null.
        subText?.let {
            Spacer(modifier = Modifier.height(12.dp))
            // Long subtitles stop at two lines and end with an ellipsis.
            Text(
                text = it,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // This 8dp gap always comes before the button, with or without a subtitle.
        Spacer(modifier = Modifier.height(8.dp))

        Button(
            onClick = AdClickAction,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ButtonBackgroundColor,
                contentColor = ButtonContentColor
            ),
            content = { Text(text = buttonLabel) }
        )
    }

}

/**
 * The arguments are red, green, blue and alpha in the 0–255 range, and alpha 255 makes the fill
 * fully opaque.
 */
val ButtonBackgroundColor = Color(71, 118, 238, 255)
val ButtonContentColor = Color.White
