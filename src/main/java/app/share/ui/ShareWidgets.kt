/*
 * Provides small Compose widgets in the app's colours and font: resource images, the primary
 * button, a rating star, a link text style, a collection picture that loads only on screen, and a
 * percentage bar. The collection picture reads its bytes through ShareRepository.openPicture and
 * hands them to Coil's painter, so bundled assets and cached files both work.
 */
package app.share.ui

import android.graphics.Rect
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import app.share.ShareRepository
import coil3.compose.rememberAsyncImagePainter
import com.renleria.puzzle.data.model.CollectionDetail
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** A drawable resource as an image. */
@Composable
fun Image(resId: Int, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // The null content description makes the image decorative for accessibility.
    androidx.compose.foundation.Image(painterResource(resId), null, modifier, contentScale = contentScale)
}

/** The app's wide rounded button with a text resource. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, textRes: Int, onClick: () -> Unit) {
    // The corner radius of 24 dp is half the 48 dp height, so both ends are full semicircles.
    Box(
        modifier.height(48.dp).background(Color(AppColors.PrimaryColor.toULong()), RoundedCornerShape(24.dp))
            .appClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            stringResource(textRes), color = Color.White, fontSize = 16.sp,
            fontFamily = AppTypography.RubikFontFamily, fontWeight = FontWeight.Bold
        )
    }
}

/**
 * A star showing selectedRes while selected, else normalRes; descriptionRes (0 for none) names it,
 * animate pops it up when it gets selected, rotation turns it, onClick (if any) makes it tappable.
 */
@Composable
fun RatingStar(
    modifier: Modifier, selectedRes: Int, normalRes: Int, descriptionRes: Int, selected: Boolean,
    animate: Boolean, rotation: Float, onClick: (() -> Unit)?
) {
    // Animated, so selecting with animate on grows the star to 1.2, and deselecting or turning
    // animate off eases it back to 1.
    val scale by animateFloatAsState(if (animate && selected) 1.2f else 1f)
    // Scale and rotate follow the click modifier, so they change only the drawing; the touch area
    // keeps the unscaled bounds.
    androidx.compose.foundation.Image(
        painterResource(if (selected) selectedRes else normalRes),
        if (descriptionRes != 0) stringResource(descriptionRes) else null,
        (if (onClick != null) modifier.appClickable(onClick) else modifier).scale(scale).rotate(rotation)
    )
}

/** The text of a link-like button: primary colour, bold. */
val LinkTextStyle = TextStyle(
    color = Color(AppColors.PrimaryColor.toULong()), fontSize = 16.sp,
    fontFamily = AppTypography.RubikFontFamily, fontWeight = FontWeight.Bold
)

/**
 * A collection's picture (its thumbnail or full picture); it is read once the tile is laid out
 * inside visibleRect (an empty rect: at once).
 */
@Composable
fun Image(modifier: Modifier, detail: CollectionDetail, thumbnail: Boolean, visibleRect: Rect) {
    val context = LocalContext.current
    // Starts as shown when visibleRect is empty. Otherwise the first layout inside visibleRect
    // turns it on, and nothing turns it off again.
    var shown by remember { mutableStateOf(visibleRect.isEmpty) }
    val path = if (thumbnail) detail.bean.thumbnail else detail.bean.picture
    // Keyed on path and shown, so the file is read once the tile is shown and again only if the
    // path changes. A missing path or a failed read gives null bytes.
    val bytes = remember(path, shown) {
        if (shown && path != null) runCatching { ShareRepository.openPicture(context, path).use { it.readBytes() } }.getOrNull() else null
    }
    androidx.compose.foundation.Image(
        rememberAsyncImagePainter(bytes), detail.bean.title,
        modifier.onGloballyPositioned {
            // visibleRect must be in window coordinates, because these bounds are.
            val b = it.boundsInWindow()
            // Float bounds are truncated; for example, a tile spanning 10.7 to 110.2 is tested as
            // 10 to 110.
            if (!shown) shown = visibleRect.intersects(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
        },
        contentScale = ContentScale.Crop
    )
}

/** A small bar filled to data() percent. */
@Composable
fun ProgressBar(modifier: Modifier, data: () -> Int) {
    // The track is a fixed 56 by 8 dp translucent black bar, and the white fill is drawn over it
    // from the start.
    Box(modifier.size(56.dp, 8.dp).background(Color(0x66000000), RoundedCornerShape(4.dp))) {
        // data() is clamped, so -5 draws empty and 150 draws full; 40 fills 0.4 of the width,
        // which is 22.4 dp.
        Box(
            Modifier.fillMaxHeight().fillMaxWidth(data().coerceIn(0, 100) / 100f)
                .background(Color.White, RoundedCornerShape(4.dp))
        )
    }
}
