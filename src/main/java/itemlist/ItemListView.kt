/*
 * Shows a list as a column of dark rounded labels. The list is drawn through composeWith with a
 * composer that is passed in explicitly, and the drawing code lives in a private composable
 * lambda.
 */
package itemlist

import content.composeWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ItemListView {
    /** The list's items (messages of the play screen) one under another. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ItemList(list: SnapshotStateList<*>, composer: Composer, changed: Int) =
        composeWith(list, composer, itemList)

    /**
     * Draws the list's items below a 64 dp top gap.
     */
    private val itemList: @Composable (SnapshotStateList<*>) -> Unit = { list ->
        Column(Modifier.fillMaxWidth().padding(top = 64.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
            // Works on a copy of the list, so changes made during iteration do not affect this
            // pass.
            for (item in list.toList()) {
                // Each item is shown through toString() in white on a mostly opaque black
                // background.
                Text(
                    item.toString(), Modifier.background(Color(0xCC000000), RoundedCornerShape(16.dp)).padding(horizontal = 16.dp, vertical = 6.dp),
                    color = Color.White, fontSize = 14.sp
                )
            }
        }
    }
}
