/*
 * Draws one puzzle cell of a Compose grid. The item's concrete type picks a picture address, a
 * title and a progress number, which fill a square rounded tile with optional badges and a title
 * below. PuzzleImage then loads the address, decoding bundled asset files itself and leaving every
 * other address to Coil's AsyncImage.
 */
package app.ui.puzzle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ItemOptions
import androidx.compose.ui.res.stringResource
import collection.ui.CollectionEntry
import com.renleria.puzzle.R
import app.ui.theme.AppColors
import coil3.compose.AsyncImage
import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.DailyDetail
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.ProgressDetail
import org.jetbrains.skia.Image as SkiaImage

/**
 * Prefix that marks addresses inside the app's bundled assets.
 */
private const val ASSETS = "file:///android_asset/"

/**
 * One puzzle of a grid: its picture, its title and progress as [options] say; a press hands it to
 * [onItemClick]. A collection shows as its entry where [options] ask for it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GridItem(item: Any?, onItemClick: Function1<*, *>, options: ItemOptions) {
    // Returns before any layout, so such a collection ignores onItemClick, progress and the delete
    // option.
    if (item is CollectionDetail && options.collectionEntries) return CollectionEntry(item)
    // Thumbnail wins over preview, and collections carry progress 0. An unknown type gives no
    // picture, no title and 0, leaving an empty grey tile.
    val (image, title, progress) = when (item) {
        is JigsawDetail -> Triple(item.bean.thumbnail ?: item.bean.preview, item.bean.puzzleName, item.attr.progress)
        is ProgressDetail -> Triple(item.image, null, item.progress)
        is DailyDetail -> Triple(item.image, item.date, item.progress)
        is CollectionDetail -> Triple(item.bean.thumbnail ?: item.bean.preview, item.bean.title, 0)
        else -> Triple(null, null, 0)
    }
    // onItemClick is cast at the call, so it must accept whatever item this cell got, null
    // included.
    Column(Modifier.padding(6.dp).clickable { (onItemClick as (Any?) -> Any?)(item) }) {
        // A square as wide as its column, clipped to 12 dp corners so the picture and badges stay
        // inside; grey shows when no picture draws.
        Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(12.dp)).background(Color(AppColors.GreyColor.toULong()))) {
            PuzzleImage(image)
            // Progress 0 shows no badge; e.g. 45 shows "45%" in the bottom-end corner.
            if (options.showProgress && progress > 0) {
                Text(
                    "$progress%", Modifier.align(Alignment.BottomEnd).padding(6.dp)
                        .background(Color(0x99000000), RoundedCornerShape(8.dp)).padding(horizontal = 6.dp),
                    color = Color.White, fontSize = 12.sp
                )
            }
            // The delete badge exists only when options carry a handler, and its own click passes
            // this item to that handler.
            options.onDelete?.let { onDelete ->
                Text(
                    stringResource(R.string.delete), Modifier.align(Alignment.TopEnd).padding(6.dp)
                        .background(Color(0x99000000), RoundedCornerShape(8.dp)).clickable { onDelete(item) }
                        .padding(horizontal = 6.dp),
                    color = Color.White, fontSize = 12.sp
                )
            }
        }
        if (options.showTitle && title != null) Text(title, Modifier.padding(top = 4.dp), fontSize = 14.sp)
    }
}

/** A puzzle's picture: one bundled in the assets is read from there, any other is loaded from its address. */
@Composable
private fun PuzzleImage(url: String?) {
    // No address draws nothing over the grey.
    if (url == null) return
    if (url.startsWith(ASSETS)) {
        val assets = LocalContext.current.assets
        // Decoded once per address and kept across recompositions. A missing or undecodable asset
        // gives null, so the tile shows no picture instead of crashing.
        val bitmap: ImageBitmap? = remember(url) {
            runCatching {
                val bytes = assets.open(url.removePrefix(ASSETS)).use { it.readBytes() }
                SkiaImage.makeFromEncoded(bytes).toComposeImageBitmap()
            }.getOrNull()
        }
        if (bitmap != null) Image(bitmap, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    } else {
        AsyncImage(url, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
