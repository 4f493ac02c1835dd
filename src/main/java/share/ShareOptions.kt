/*
 * Shows the share sheet from state holders, so toggling shown or replacing items recomposes it.
 */
package share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.share.ui.ShareLayout
import detail.ShareItemBar

/** While [shown], the share sheet lists [items]; a tap hides it and shares to that app. */
object ShareOptions {
    @JvmStatic
    @Composable
    fun Show(shown: MutableState<Boolean>, items: MutableState<List<ShareItem>>, onShare: (ShareItem) -> Unit) {
        if (!shown.value) return
        ShareSurface {
            ShareLayout {
                for (item in items.value) {
                    // shown is cleared before onShare runs, so the sheet is already gone when
                    // sharing starts.
                    ShareItemBar.Show(Modifier, item) { shown.value = false; onShare(item) }
                }
            }
        }
    }
}
