/*
 * Draws a full-width card offering an unlock for a coin price, with a coin icon and the price on
 * one row and a localized unlock label below. The card is white when enabled and uses the disabled
 * colour otherwise, and taps reach onClick only while it is enabled. Only the background changes
 * with enabled; both texts keep the same colour. Whenever the coin icon is laid out, its layout
 * coordinates are passed to NavStateLambda(15).
 */
package collection.ui

import com.renleria.puzzle.R
import app.callbacks2.NavStateLambda
import app.share.ui.Image as ResourceImage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography.DinFontFamily
import app.ui.theme.AppTypography.RubikFontFamily
import app.ui.modifier.appClickable as click
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * coins is shown as its plain decimal string with no grouping. For example, 1500 renders as
 * "1500", and a negative value keeps its minus sign.
 */
@Composable
fun UnlockButton(modifier: Modifier, enabled: Boolean, coins: Int, onClick: () -> Unit) {
    // The AppColors values are turned into ULong and wrapped in Color, which reads them as
    // Compose's packed colour value rather than as an ARGB Int.
    val backgroundColor = if (enabled) Color.White else Color(AppColors.DisabledColor.toULong())
    // Outer padding comes before click, so the margin around the card does not respond to taps.
    // Shadow precedes background and both use the same rounded shape, so the shadow follows the
    // card's corners. The last padding sits inside the background. A disabled card is grey and
    // ignores taps.
    Column(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.collection_detail_unlock_button_margin_horizontal),
                vertical = dimensionResource(id = R.dimen.collection_detail_unlock_button_margin_bottom)
            )
            .click { if (enabled) onClick.invoke() }
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = dimensionResource(id = R.dimen.elevation_value),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.collection_detail_unlock_button_round))
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.collection_detail_unlock_button_round))
            )
            .padding(vertical = dimensionResource(id = R.dimen.collection_detail_unlock_button_padding_vertical)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row only wraps its content, so the icon and the number stay together and the
        // column's horizontal alignment centres them as one unit.
        Row(modifier = Modifier.wrapContentSize()) {
            // The end padding is outside the size, so the icon draws at the icon-size dimension
            // and the gap is added after it. For example, a 24dp icon with 8dp padding takes 32dp
            // of width. ContentScale.Fit keeps the drawable's aspect ratio inside that box.
            // onGloballyPositioned runs again after any layout pass that changes the icon's
            // position.
            ResourceImage(
                R.drawable.icon_coins_big,
                Modifier
                    .padding(
                        end = dimensionResource(R.dimen.collection_detail_unlock_button_text_padding_left))
                    .size(dimensionResource(R.dimen.collection_detail_unlock_button_icon_size))
                    .onGloballyPositioned { NavStateLambda(15).invoke(it) },
                ContentScale.Fit
            )
            // dimensionResource returns a Dp; taking .value and applying .sp keeps the number but
            // makes it a scalable unit. A 20dp resource becomes 20sp, so the price follows the
            // user's font-size setting.
            Text(
                text = coins.toString(),
                color = Color(AppColors.PrimaryVariantColor.toULong()),
                fontSize = dimensionResource(id = R.dimen.collection_detail_unlock_button_coins_text_size).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = RubikFontFamily
            )
        }
        // The label uses the same colour as the price but a normal weight and a different font
        // family. It is centred under the row by the column's alignment.
        Text(
            text = stringResource(id = R.string.collection_unlock),
            modifier = Modifier.wrapContentSize(),
            color = Color(AppColors.PrimaryVariantColor.toULong()),
            fontSize = dimensionResource(id = R.dimen.collection_detail_unlock_button_text_size).value.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = DinFontFamily
        )
    }
}
