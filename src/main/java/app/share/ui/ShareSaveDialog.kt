/*
 * Shows a bottom sheet that previews an image and lets the user share or save it, or ask to remove
 * its watermark. ShareSaveDialog appears only while showDialog is true and dataState holds a
 * ShareSaveInfo, and it hosts ShareSaveDialogContent inside ShareDialog. The close icon in the
 * content raises a local flag that ShareSaveDialog passes on to ShareDialog, and ShareDialog's
 * onDismiss clears both states so the next composition takes the hidden branch. The confirm and
 * remove-watermark callbacks both receive the same ShareSaveInfo that is being shown.
 */
package app.share.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.renleria.puzzle.R.dimen as Dimens
import com.renleria.puzzle.R.drawable as Drawables
import com.renleria.puzzle.R.string as Strings
import app.share.data.ShareSaveInfo
import app.ui.image.ShareImage
import app.ui.modifier.appClickable as safeClickable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.ui.unit.longToSp
import androidx.compose.ui.graphics.Color
import coil3.compose.rememberAsyncImagePainter

/**
 * Renders the sheet only when both states allow it; the caller owns both states, and the sheet
 * writes false and null back into them when it is dismissed.
 */
@Composable
fun ShareSaveDialog(
    showDialog: MutableState<Boolean>,
    dataState: MutableState<ShareSaveInfo?>,
    confirmClick: (ShareSaveInfo) -> Unit,
    removeWatermark: (ShareSaveInfo) -> Unit
) {
    // Copying the state into a local val lets the null check below smart-cast it, so the content
    // lambda can pass it on as a non-null ShareSaveInfo.
    val data = dataState.value
    when {
        showDialog.value && data != null -> {
            // Set from the content when the user closes the dialog
            val dismissRequested = remember { mutableStateOf(false) }
            // Only the top corners are rounded because the sheet is anchored to the bottom of the
            // screen, and its lower edge meets the screen edge.
            val modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(AppColors.OnPrimaryColor.toULong()),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(id = Dimens.dialog_bg_round),
                        topEnd = dimensionResource(id = Dimens.dialog_bg_round)
                    )
                )
            // Back-press dismissal is enabled here, so the sheet can also be dismissed without the
            // close icon, and that path ends in the same onDismiss.
            ShareDialog(
                modifier = modifier,
                visible = dismissRequested.value,
                properties = ShareDialogProperties(
                    sheetPosition = SheetPosition.BOTTOM,
                    dismissOnBackPress = true
                ),
                onDismiss = {
                    showDialog.value = false
                    dataState.value = null
                },
                content = {
                    ShareSaveDialogContent(
                        data,
                        {
                            // The flag is remembered inside this branch, so it is discarded when
                            // the branch leaves composition after onDismiss and starts as false
                            // the next time the sheet is shown.
                            dismissRequested.value = true
                        },
                        confirmClick,
                        removeWatermark
                    )
                }
            )
        }
        else -> {
            // Clears a flag that was raised without data; for example, showDialog true with
            // dataState null becomes false, so the dialog does not appear once data arrives later.
            showDialog.value = false
        }
    }
}

/**
 * Lays out, from top to bottom, a title row, a square image preview with a watermark badge, the
 * confirm button and the remove-watermark button.
 */
@Composable
fun ShareSaveDialogContent(
    info: ShareSaveInfo,
    onClose: () -> Unit,
    onConfirm: (ShareSaveInfo) -> Unit,
    onRemoveWatermark: (ShareSaveInfo) -> Unit
) {
    // Coil loads info.image asynchronously, and the painter is remembered for that model, so
    // recompositions reuse the same load.
    val painter = rememberAsyncImagePainter(info.image)
    // The same resource id sets both the heading and the confirm button label, so they always read
    // the same.
    val confirmTitleResId: Int = if (info.isShare) Strings.share else Strings.save
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = Dimens.dialog_horizontal_padding))
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The centred title and the end-aligned close icon share one Box, so the title stays
        // centred in the full width whatever the icon's size.
        Box(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = Dimens.dialog_title_padding_top),
                    bottom = dimensionResource(id = Dimens.dialog_title_padding_bottom)
                )
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = stringResource(id = confirmTitleResId),
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize(),
                color = Color(AppColors.PrimaryColor.toULong()),
                fontSize = dimensionResource(id = Dimens.dialog_title_text_size).longToSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.RubikFontFamily
            )
            Image(
                resId = Drawables.icon_close,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(dimensionResource(id = Dimens.button_icon_size))
                    .safeClickable {
                        onClose.invoke()
                    }
            )
        }
        // fillMaxWidth followed by aspectRatio(1f) makes the preview square at the available
        // width, and clip rounds every child drawn inside it.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = Dimens.share_save_dialog_image_padding_horizontal),
                    end = dimensionResource(id = Dimens.share_save_dialog_image_padding_horizontal),
                    bottom = dimensionResource(id = Dimens.share_save_dialog_image_padding_bottom)
                )
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(
                    RoundedCornerShape(dimensionResource(id = Dimens.share_save_dialog_image_round))
                )
        ) {
            // Crop fills the whole square and trims the excess, so a non-square image is cut on
            // its longer side rather than letterboxed.
            ShareImage(painter, Modifier.fillMaxSize(), ContentScale.Crop)
            // Declared after the preview, so it is drawn on top of it, inset from the bottom-end
            // corner.
            Image(
                resId = Drawables.icon_watermark,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = dimensionResource(id = Dimens.share_save_dialog_watermark_padding),
                        bottom = dimensionResource(id = Dimens.share_save_dialog_watermark_padding)
                    )
                    .width(dimensionResource(id = Dimens.share_save_dialog_watermark_width))
                    .height(dimensionResource(id = Dimens.share_save_dialog_watermark_height))
            )
        }

        // Hands the shown ShareSaveInfo to the caller and leaves closing the sheet to whatever
        // that callback does.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = confirmTitleResId,
            onClick = {
                onConfirm(info)
            }
        )

        // Reused as both the height and the corner radius so the button matches the primary
        // button's height.
        val buttonHeight = dimensionResource(id = Dimens.default_button_height)
        // Padding comes before the clickable, so the gaps above and below do not react to taps;
        // the radius of half the height makes the ends fully round, e.g. a 48dp height gives a
        // 24dp radius.
        Box(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = Dimens.share_save_dialog_button_padding),
                    bottom = dimensionResource(id = Dimens.share_save_dialog_button_padding_bottom)
                )
                .fillMaxWidth()
                .safeClickable {
                    onRemoveWatermark.invoke(info)
                }
                .height(buttonHeight)
                .background(Color(AppColors.SecondaryButtonColor.toULong()), RoundedCornerShape(buttonHeight / 2)),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and the trailing icon are centred together as one group inside the
                // button.
                Text(
                    text = stringResource(id = Strings.remove_watermark),
                    style = LinkTextStyle
                )

                Image(
                    resId = Drawables.icon_watch_ads,
                    modifier = Modifier
                        .padding(start = dimensionResource(id = Dimens.share_save_dialog_ads_icon_padding))
                        .size(dimensionResource(id = Dimens.share_save_dialog_ads_icon_size))
                )
            }
        }
    }
}
