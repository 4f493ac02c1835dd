/*
 * Draws painter with no content description, so accessibility services don't announce the picture.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** A picture from a painter, scaled as contentScale says. */
@Composable
fun ShareImage(painter: Painter, modifier: Modifier, contentScale: ContentScale) {
    Image(painter, null, modifier, contentScale = contentScale)
}
