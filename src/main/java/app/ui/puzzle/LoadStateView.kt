/*
 * Draws the end of a paged list from its LoadState: Error gives a centred failure message with a
 * button that calls onRetry, and NoMore gives a centred end notice. Idle and Loading draw nothing,
 * so any spinner is the caller's to draw.
 */
package app.ui.puzzle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renleria.puzzle.R

/** The end of a paged list: a failed page with its retry, or "no more" once the list has ended. */
object LoadStateView {
    @JvmStatic
    @Composable
    fun Show(modifier: Modifier, loadState: LoadState, onRetry: () -> Unit) {
        when (loadState) {
            LoadState.Error -> Column(modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.load_failed))
                TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
            }
            // Since NoMore is Done, a Done state lands here too.
            LoadState.NoMore -> Box(modifier.fillMaxWidth(), Alignment.Center) { Text(stringResource(R.string.no_more)) }
            else -> {}
        }
    }
}
