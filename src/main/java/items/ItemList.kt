/*
 * Draws items in a column and offers a retry button while the list is empty. The caller decides
 * what a retry does; this code only passes on the next policy together with the current items.
 */
package items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renleria.puzzle.R
import retry.RetryPolicy

/** Items one under another; while there are none and [retry] allows another try, a retry button hands on the next policy. */
object ItemList {
    @JvmStatic
    @Composable
    fun Show(retry: RetryPolicy, items: List<*>, onRetry: (RetryPolicy, List<*>) -> Unit) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            for (item in items) Text(item.toString(), Modifier.padding(8.dp))
            // Shows the button only when there are no items and the policy still allows a retry. A
            // list with items never shows it.
            if (items.isEmpty() && retry.canRetry()) {
                // The next policy is computed at the moment of the click, and the current items go
                // along with it.
                TextButton(onClick = { onRetry(retry.next(), items) }) { Text(stringResource(R.string.retry)) }
            }
        }
    }
}
