/*
 * Draws a SnapshotStateList through ItemListView.ItemList as Box content. DetailScreenContent
 * creates it with kind 1 for its top list and kind 0 for its bottom list. Because ItemList reads
 * the snapshot list, changes to its entries are reflected there.
 */
package app.puzzle.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList

import content.ComposeBoxContent
import itemlist.ItemListView

/**
 * Box content that renders the given [list]; both kinds render it the same way.
 */
class StateListLambda(
    val list: SnapshotStateList<*>,
    val kind: Int,
) : ComposeBoxContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
        when (kind) {
            0 -> {
                val receiver = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the change flags give 16 under mask 0x11 and the
                // composer reports skipping; any other flags always render the list.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ItemListView.ItemList(list, composer, 6)
                }
            }

            else -> {
                val receiver = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ItemListView.ItemList(list, composer, 6)
                }
            }
        }
    }
}
