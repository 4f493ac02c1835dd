/*
 * Draws one square tile of a collection grid: the detail's image with rounded corners and a
 * shadow, a corner badge when the detail reports itself free, and a progress bar at the bottom-end
 * when its progress is above zero. A tap anywhere on the tile calls the caller's callback with the
 * same detail. The visible rectangle is not used here and is passed unchanged to the image.
 */
package collection.ui

import android.graphics.Rect
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.CollectionDetail
import app.share.ui.Image
import app.share.ui.ProgressBar
import app.share.ui.Image as ResourceImage
import app.ui.modifier.appClickable as click
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

@Composable
fun CollectionItem(
    modifier: Modifier,
    detail: CollectionDetail,
    visibleRect: Rect,
    onClickItem: (CollectionDetail) -> Unit
) {
    // Click is applied before the padding, so taps on the padded margin also reach onClickItem.
    // aspectRatio(1f) after fillMaxWidth makes the height equal the width: a 120dp-wide cell
    // becomes 120dp tall.
    Box(
        modifier = modifier
            .click { onClickItem.invoke(detail) }
            .padding(dimensionResource(id = R.dimen.collection_detail_item_padding))
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // Shadow and clip use the same rounded shape, so the shadow's outline matches the clipped
        // corners. The flag true and visibleRect are passed through to Image as they are.
        Image(
            modifier = Modifier
                .fillMaxSize()
                .shadow(
                    elevation = dimensionResource(id = R.dimen.elevation_value),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.collection_detail_item_image_round))
                )
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.collection_detail_item_image_round))),
            detail = detail,
            true,
            visibleRect
        )
        if (detail.isFree()) {
            // The badge is clipped only at its top-start corner, using the image's corner radius,
            // so it sits flush with the tile's rounded corner.
            ResourceImage(
                R.drawable.corner_type_free,
                Modifier
                    .align(Alignment.TopStart)
                    .width(dimensionResource(id = R.dimen.collection_detail_item_corner_free_width))
                    .height(dimensionResource(id = R.dimen.collection_detail_item_corner_free_height))
                    .clip(RoundedCornerShape(topStart = dimensionResource(id = R.dimen.collection_detail_item_image_round)))
            )
        }
        val progress = detail.attr.progress
        // A progress of zero or below hides the bar completely. The bar gets a lambda that returns
        // the value read in this composition.
        if (progress > 0) {
            val progressPadding = dimensionResource(id = R.dimen.collection_detail_item_progress_padding)
            ProgressBar(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = progressPadding,
                        bottom = progressPadding
                    ),
                data = { progress }
            )
        }
    }
}
