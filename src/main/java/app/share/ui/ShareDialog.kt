/*
 * Draws a modal sheet in Compose without a platform dialog. A full-screen dim layer catches taps
 * and back presses, and an inner box holds the content at the bottom or the centre. The caller
 * keeps the sheet composed and sets visible to hide it. That both removes the sheet and reports
 * the dismissal once through onDismiss.
 */
package app.share.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Where the sheet sits on the screen. */
enum class SheetPosition { BOTTOM, CENTER }

/**
 * Defaults: a bottom sheet that an outside tap dismisses and the back button does not.
 */
class ShareDialogProperties(
    val sheetPosition: SheetPosition = SheetPosition.BOTTOM,
    val canDismissOutsideSheet: Boolean = true,
    val dismissOnBackPress: Boolean = false
)

/**
 * A sheet over a dimmed screen, shown while composed. visible is the caller's hide flag: once it
 * is set the sheet is gone and onDismiss runs; a tap outside the sheet dismisses it if allowed.
 */
@Composable
fun ShareDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    properties: ShareDialogProperties = ShareDialogProperties(),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    if (visible) {
        // Keyed on Unit, so onDismiss runs once each time the hidden state is entered, not on
        // every recomposition.
        LaunchedEffect(Unit) { onDismiss() }
        return
    }
    /**
     * While disabled, back presses go to other handlers.
     */
    BackHandler(properties.dismissOnBackPress) { onDismiss() }
    Box(
        Modifier.fillMaxSize().background(Color(0x99000000)).clickable(
            remember { MutableInteractionSource() }, null
        ) { if (properties.canDismissOutsideSheet) onDismiss() }
    ) {
        val align = if (properties.sheetPosition == SheetPosition.BOTTOM) Alignment.BottomCenter else Alignment.Center
        // The empty click handler takes taps on the sheet, so they do not reach the dim layer and
        // dismiss it.
        Box(modifier.align(align).clickable(remember { MutableInteractionSource() }, null) {}) {
            content()
        }
    }
}
