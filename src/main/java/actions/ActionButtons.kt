/*
 * Lays out two PrimaryButtons in one full-width Row with a 12 dp gap. Each has weight 1f, so they
 * split the width left after the gap evenly; for example, 300 dp gives each button 144 dp. Presses
 * go straight to the given callbacks.
 */
package actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share.ui.PrimaryButton
import com.renleria.puzzle.R

/** The finished picture's two actions side by side: share and save. */
object ActionButtons {
    @JvmStatic
    @Composable
    fun Show(modifier: Modifier, onShare: () -> Unit, onSave: () -> Unit) {
        Row(modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp)) {
            PrimaryButton(Modifier.weight(1f), R.string.share, onShare)
            PrimaryButton(Modifier.weight(1f), R.string.save, onSave)
        }
    }
}
