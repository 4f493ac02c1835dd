/*
 * Shows the grid sizes a puzzle can be cut into and starts the game with one of them. First the
 * puzzle and its default size are resolved off the main thread, and nothing is drawn until that
 * finishes. The row highlighted comes from local state that is seeded from the view model's pick,
 * or else from the default. Start copies the puzzle detail with the source list attached and
 * passes the view model's pick, or the default size, to the navigator.
 */
package gridpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.puzzle.ui.GameLauncher
import app.puzzle.ui.UiEventLambda
import board.RowCol
import board.RowColTable
import com.renleria.puzzle.R
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.JigsawSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import screens.Navigator

/**
 * The puzzle_config route: the sizes puzzle [uuid] can be cut into; a press picks one (UiEventLambda 12)
 * and Start plays it, the game keeping [source] as the list the puzzle was picked from.
 */
@Composable
fun PuzzleConfigScreen(uuid: String?, source: String?) {
    // Keyed on uuid, so another puzzle starts the resolve again; the value stays null while it
    // runs.
    val game by produceState<Pair<JigsawDetail, RowCol>?>(null, uuid) {
        value = withContext(Dispatchers.IO) { GameLauncher.resolve(uuid.orEmpty()) }
    }
    // Draws nothing until the resolve has produced a value.
    val (detail, size) = game ?: return
    val model = viewModel { ListViewModel() }
    // Remembered without keys, so the first value is kept across recompositions. It holds the
    // earlier pick when the view model has one, and the resolved default size otherwise.
    val chosen = remember { mutableStateOf(model.selected.value ?: size) }
    Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.spacedBy(12.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.puzzle_size), fontSize = 24.sp)
        for (rowCol in RowColTable.sizes) {
            // Compared by value, so equal RowCol objects highlight the same row.
            val picked = rowCol == chosen.value
            // A picked row is drawn on the opaque colour with white text, and the others on a
            // faint tint of the same colour with black text.
            Text(
                stringResource(R.string.puzzle_size_item, rowCol.rows, rowCol.columns, rowCol.total),
                Modifier.fillMaxWidth().background(Color(if (picked) 0xFF3A6EA5 else 0x223A6EA5), RoundedCornerShape(8.dp))
                    .clickable { UiEventLambda(12, chosen, model)(rowCol) }.padding(12.dp),
                if (picked) Color.White else Color.Black, 18.sp
            )
        }
        Button({
            // A copy of the resolved detail with the source list attached; a null source becomes
            // an empty string.
            val played = JigsawDetail(detail.uuid, detail.bean, detail.attr, JigsawSource(source.orEmpty()))
            // The size comes from the view model, not the local highlight, and falls back to the
            // default when nothing was picked.
            Navigator.startGame(played, model.selected.value ?: size)
        }) { Text(stringResource(R.string.puzzle_start)) }
    }
}
