/*
 * Shows a bottom-sheet dialog that asks for a one-to-five star rating and passes the chosen value
 * to the caller on confirm. showRateUsDialog is gated by the caller's showDialog flag and owns the
 * remembered rating state. It hands that state to RateUsContent, which draws the card, the five
 * stars, the confirm button and a top image overlapping the card. Tapping a star writes its number
 * into the shared MutableIntState. Confirm forwards that number only when it is above zero;
 * otherwise it shows an animated finger hint placed over the fifth star, using that star's root
 * position captured at layout.
 */
@file:JvmName("RateUsDialogKt")

package app.ratedialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renleria.puzzle.R
import app.share.ui.Image
import app.share.ui.PrimaryButton
import app.share.ui.RatingStar
import app.share.ui.ShareDialog
import app.share.ui.ShareDialogProperties
import app.share.ui.SheetPosition
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.DisplayUtils

@Composable
fun showRateUsDialog(
    showDialog: MutableState<Boolean>, onConfirmClick: (rating: Int) -> Unit
) {
    // Everything below is composed only while the caller's flag is true, so clearing the flag
    // removes the whole dialog from composition.
    if (showDialog.value) {
        val stateVisible = remember { mutableStateOf(false) }
        // Zero means no star chosen yet. The state is remembered inside the if branch, so Compose
        // drops it when showDialog turns false, and the next opening starts again at zero.
        val starRating = remember { mutableIntStateOf(0) }
        // The sheet can be closed by tapping outside it. onDismiss only clears the caller's flag,
        // which is what tears the dialog down; no rating is reported on that path.
        ShareDialog(modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            visible = stateVisible.value,
            properties = ShareDialogProperties(
                sheetPosition = SheetPosition.BOTTOM, canDismissOutsideSheet = true
            ),
            onDismiss = {
                showDialog.value = false
            }) {
            // The lambda reads intValue when it runs rather than capturing it at composition, so
            // the caller receives the star selected at the moment of the click.
            RateUsContent(onConfirm = {
                onConfirmClick(starRating.intValue)
            }, rating = starRating)
        }
    }
}

@Composable
fun RateUsContent(
    onConfirm: () -> Unit, rating: MutableIntState
) {
    // The hint starts hidden and is switched on only by pressing the button while no star is
    // selected.
    val stateShowGuideFinger = remember {
        mutableStateOf(false)
    }
    // This runs on every recomposition, so choosing any star hides the finger again as soon as the
    // rating becomes positive.
    if (rating.intValue > 0) {
        stateShowGuideFinger.value = false
    }
    // Holds the fifth star's top-left position in root pixels. It stays Offset.Zero until that
    // star has been laid out once.
    val guideFingerOffset = remember {
        mutableStateOf(Offset.Zero)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The card is pushed down by this amount so the top image, drawn later in the same Box,
        // overlaps its upper edge.
        val topImagePaddingTop = dimensionResource(R.dimen.rate_us_top_image_padding_top)
        Column(
            modifier = Modifier
                .padding(top = topImagePaddingTop)
                .fillMaxWidth()
                .wrapContentSize()
                .background(
                    color = Color(AppColors.OnPrimaryColor.toULong()),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.default_round),
                        topEnd = dimensionResource(R.dimen.default_round)
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            val textPaddingHorizontal = dimensionResource(R.dimen.rate_us_text_padding_horizontal)
            // The title's top padding adds half the card's top offset to its own padding, which
            // leaves room below the overlapping image.
            Text(
                modifier = Modifier
                    .padding(
                        start = textPaddingHorizontal,
                        top = topImagePaddingTop / 2 + dimensionResource(R.dimen.rate_us_title_padding_top),
                        end = textPaddingHorizontal
                    )
                    .wrapContentSize(),
                fontSize = dimensionResource(id = R.dimen.rate_us_title_text_size).value.sp,
                text = stringResource(R.string.rate_us_title),
                color = Color(AppColors.TextSecondaryColor.toULong()),
                fontFamily = AppTypography.RubikFontFamily,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier
                    .padding(
                        start = textPaddingHorizontal,
                        top = dimensionResource(R.dimen.rate_us_msg_text_padding_top),
                        end = textPaddingHorizontal
                    )
                    .wrapContentSize(),
                fontSize = dimensionResource(R.dimen.rate_us_msg_text_size).value.sp,
                text = stringResource(R.string.rate_us_msg),
                color = Color(AppColors.GreyLightColor.toULong()),
                fontFamily = AppTypography.RubikFontFamily,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // The Box lets the finger hint be stacked over the row of stars without changing the
            // row's layout.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.rate_us_star_padding_top),
                            bottom = dimensionResource(R.dimen.rate_us_star_padding_bottom)
                        )
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each star is shown as selected when the rating is at least its own number,
                    // so stars fill cumulatively. For example, a rating of 3 shows stars 1 to 3
                    // selected and stars 4 and 5 normal.
                    RatingStar(
                        Modifier
                            .size(dimensionResource(R.dimen.rate_us_star_size))
                            .appClickable {
                                // The click sets the rating to this star's number and does not
                                // toggle it, so tapping the same star again leaves the value
                                // unchanged.
                                rating.intValue = 1
                            },
                        R.drawable.rate_us_star_selected,
                        R.drawable.rate_us_star_normal,
                        0,
                        rating.intValue >= 1,
                        false,
                        0f,
                        null
                    )
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.rate_us_star_gap))
                    )
                    RatingStar(
                        Modifier
                            .size(dimensionResource(R.dimen.rate_us_star_size))
                            .appClickable {
                                rating.intValue = 2
                            },
                        R.drawable.rate_us_star_selected,
                        R.drawable.rate_us_star_normal,
                        0,
                        rating.intValue >= 2,
                        false,
                        0f,
                        null
                    )
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.rate_us_star_gap))
                    )
                    RatingStar(
                        Modifier
                            .size(dimensionResource(R.dimen.rate_us_star_size))
                            .appClickable {
                                rating.intValue = 3
                            },
                        R.drawable.rate_us_star_selected,
                        R.drawable.rate_us_star_normal,
                        0,
                        rating.intValue >= 3,
                        false,
                        0f,
                        null
                    )
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.rate_us_star_gap))
                    )
                    RatingStar(
                        Modifier
                            .size(dimensionResource(R.dimen.rate_us_star_size))
                            .appClickable {
                                rating.intValue = 4
                            },
                        R.drawable.rate_us_star_selected,
                        R.drawable.rate_us_star_normal,
                        0,
                        rating.intValue >= 4,
                        false,
                        0f,
                        null
                    )
                    Spacer(
                        modifier = Modifier.width(dimensionResource(R.dimen.rate_us_star_gap))
                    )
                    // Only the fifth star reports its position. The value is rewritten on every
                    // layout pass, so the hint follows the star if the sheet moves.
                    RatingStar(
                        Modifier
                            .size(dimensionResource(R.dimen.rate_us_star_size))
                            .onGloballyPositioned { coordinates ->
                                val offset = coordinates.positionInRoot()
                                // positionInRoot is in pixels relative to the root layout; the
                                // hint code divides it by density to get dp.
                                guideFingerOffset.value = offset
                            }
                            .appClickable {
                                rating.intValue = 5
                            },
                        R.drawable.rate_us_star_selected,
                        R.drawable.rate_us_star_normal,
                        0,
                        rating.intValue >= 5,
                        false,
                        0f,
                        null
                    )
                }
                if (stateShowGuideFinger.value) {
                    // Places the finger over the last star, converting its pixel offset to dp
                    val starSize = dimensionResource(R.dimen.rate_us_star_size)
                    // As an example, with offset.x = 540 px, density 3 and a 48 dp star, the start
                    // padding is 24 + 180 = 204 dp. The top padding likewise adds a third of the
                    // star size and a fixed guide padding to the converted y value.
                    val offset = guideFingerOffset.value
                    RateGuideFinger(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                start = starSize / 2 + (offset.x / DisplayUtils.density).dp,
                                top = starSize / 3 + (dimensionResource(R.dimen.rate_us_guide_padding_top)
                                        + (offset.y / DisplayUtils.density).dp)
                            )
                    )
                }
            }
            // The button never calls onConfirm with a zero rating. Instead it reveals the guide
            // finger, which stays until a star is picked.
            PrimaryButton(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.rate_us_button_confirm_padding_bottom))
                    .padding(horizontal = dimensionResource(R.dimen.dialog_horizontal_padding))
                    .fillMaxWidth(),
                textRes = R.string.settings_rate_us,
                onClick = {
                    if (rating.intValue > 0) {
                        onConfirm()
                    } else {
                        stateShowGuideFinger.value = true
                    }
                }
            )
        }
        // This Box comes after the Column in the same parent Box, so it draws on top. Its image is
        // centred at the top, above the card's padded top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Both width and height use the same dimension, so the image is square and cropped to
            // fill it.
            Image(
                R.drawable.rate_us_dialog_top_image,
                Modifier
                    .align(Alignment.TopCenter)
                    .width(dimensionResource(R.dimen.rate_us_top_image_height))
                    .height(dimensionResource(R.dimen.rate_us_top_image_height)),
                ContentScale.Crop
            )
        }
    }
}

/**
 * Draws the finger image and switches it between a normal and a click drawable over an endless 800
 * ms cycle. The result looks like repeated tapping wherever the caller's modifier places it.
 */
@Composable
fun RateGuideFinger(modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "")
    // The Int converter turns the linear 0 to 2 sweep into whole-number steps. Restart mode jumps
    // back to 0 at the start of each 800 ms cycle instead of reversing.
    val state by transition.animateValue(
        initialValue = 0,
        targetValue = 2,
        typeConverter = Int.Companion.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rate_guide_anim"
    )
    // The normal drawable is used only while the animated value is 0; any value above 0 selects
    // the click drawable.
    Image(
        if (state > 0)
            R.drawable.guide_finger_click
        else
            R.drawable.guide_finger_normal,
        modifier.size(dimensionResource(R.dimen.rate_us_guide_size))
    )
}
