/*
 * Loads the banner's image with Coil's AsyncImage, cropped to the caller's full width and whatever
 * height the modifier gives. With no content description, accessibility services treat it as
 * decorative.
 */
@file:JvmName("BannerKt")

package app.banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.renleria.puzzle.bean.BannerBean

/** One banner of the home screen: its picture across the width. */
@Composable
fun BannerItem(banner: BannerBean, modifier: Modifier) {
    AsyncImage(banner.image, null, modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
}
