/*
 * Renders one daily cell through composeWith, using the caller's Composer; the changed mask is
 * ignored.
 */
package daily

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.renleria.puzzle.data.model.DailyDetail
import content.composeWith

object DailyItem {
    /** A daily puzzle's cell: its picture, its date and its progress. */
    @Suppress("UNUSED_PARAMETER")
    fun Item(puzzle: DailyDetail, composer: Composer, changed: Int) = composeWith(puzzle, composer) { p ->
        Column(Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The date doubles as the image's content description, and the image is a square at
            // full width.
            AsyncImage(p.image, p.date, Modifier.fillMaxWidth().aspectRatio(1f))
            // Example: progress 40 shows the date, two spaces and 40%; progress 0 or less shows
            // the date alone.
            Text(if (p.progress > 0) "${p.date}  ${p.progress}%" else p.date, fontSize = 12.sp)
        }
    }
}
