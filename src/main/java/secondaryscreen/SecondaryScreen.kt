/*
 * Composes the daily tab in two stages. First a view model waits for the startup completion event.
 * Once it arrives, a daily list view model is created and shown as a header link above the shared
 * paged list. Content runs the composable lambda with a composer that the caller supplies.
 */
package secondaryscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.puzzle.ui.UiStateCheck
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.ActionCollector
import app.callbacks2.NavStateLambda
import app.callbacks2.Navigator
import app.startup.DailyRoute
import com.renleria.puzzle.R
import app.ui.common.ItemOptions
import app.ui.puzzle.PuzzleListScreen
import daily.DailyListViewModel
import app.startup.StartupViewModel

/** The daily tab of the home screen: a link to the day's puzzle over the daily puzzles in a paged grid, once the app has started. */
object SecondaryScreen {
    private val content: @Composable () -> Unit = {
        val model = viewModel { SecondaryViewModel() }
        LaunchedEffect(model) {
            // Startup events are forwarded to the model through the collector. The effect is keyed
            // on the model, so it restarts only if a new model appears.
            StartupViewModel.events.collect(ActionCollector(model, 4))
        }
        val started by model.started.collectAsState()
        if (started) {
            val list = viewModel { DailyListViewModel() }
            // The items of the daily list state.
            val shown = remember { derivedStateOf(UiStateCheck(list.state, 12) as () -> List<*>) }
            Column {
                // clickable comes before padding, so the whole padded line takes the press.
                Text(
                    stringResource(R.string.daily_today) + " ›",
                    Modifier.fillMaxWidth().clickable { Navigator.navigate(DailyRoute.path) }.padding(16.dp), fontSize = 18.sp
                )
                PuzzleListScreen(list, { list.loadMore() }, { list.retry() }, NavStateLambda(27), ItemOptions(showTitle = true), shown)
            }
        }
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
