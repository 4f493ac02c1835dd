package secondaryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.ActionCollector
import app.callbacks2.NavStateLambda
import app.ui.common.ItemOptions
import app.ui.puzzle.PuzzleListScreen
import daily.DailyListViewModel
import app.startup.StartupViewModel

/** The daily tab of the home screen: the daily puzzles in a paged grid, once the app has started. */
object SecondaryScreen {
    private val content: @Composable () -> Unit = {
        val model = viewModel { SecondaryViewModel() }
        LaunchedEffect(model) {
            StartupViewModel.events.collect(ActionCollector(model, 4))
        }
        val started by model.started.collectAsState()
        if (started) {
            val list = viewModel { DailyListViewModel() }
            PuzzleListScreen(list, { list.loadMore() }, { list.retry() }, NavStateLambda(27), ItemOptions(showTitle = true))
        }
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
