/*
 * Shows the picture of the last pressed gallery entry with a Play button. Pressing either the
 * picture or the button navigates to the puzzle's size chooser.
 */
package app.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.callbacks2.Navigator
import app.startup.PuzzleConfigRoute
import app.ui.common.ItemOptions
import app.ui.puzzle.GridItem
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.JigsawDetail

/** The preview route (Edit.route): the picture of the entry pressed; Play opens its size chooser. */
@Composable
fun PreviewScreen() {
    // Nothing is drawn when no entry has been pressed or when the entry's item is not a
    // JigsawDetail.
    val detail = GalleryEntry.opened?.item as? JigsawDetail ?: return
    // The route gets the picture's uuid and gallery as its source. The ignored argument lets the
    // same lambda serve as GridItem's press handler.
    val play = { _: Any? -> Navigator.navigate(PuzzleConfigRoute.of(detail.uuid, "gallery")) }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        // The picture takes 80% of the width.
        Column(Modifier.fillMaxWidth(0.8f)) { GridItem(detail, play, ItemOptions(false, true)) }
        Button({ play(null) }) { Text(stringResource(R.string.preview_play)) }
    }
}
