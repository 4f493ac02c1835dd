/*
 * Builds the home tab: a puzzle list above the bottom list, plus a bonus dialog. Startup events
 * flow into PrimaryViewModel, and its channel events flow into a RewardDispatcher. The dialog
 * shows whatever the dispatcher's shown state holds. Content is the entry point the tab graph
 * calls.
 */
package primaryscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.ActionCollector
import app.callbacks2.NavStateLambda
import app.dispatch2.HomeBottomList
import app.puzzle.ui.SwitchLambda
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.PuzzleListScreen
import home.HomeListViewModel
import homeintent.HomeListIntent
import app.startup.StartupViewModel
import com.renleria.puzzle.R
import kotlinx.coroutines.flow.receiveAsFlow
import rewardui.RewardDispatcher

/** The home tab of the home screen: the puzzles in a paged grid over the gallery's bottom list; once the app has started it offers the day's bonus. */
object PrimaryScreen {
    private val content: @Composable () -> Unit = {
        val model = viewModel { PrimaryViewModel() }
        val rewards = remember { RewardDispatcher() }
        LaunchedEffect(model) {
            // Both collectors are keyed on the model, so they start once and stop when the tab
            // leaves composition.
            StartupViewModel.events.collect(ActionCollector(model, 2))
        }
        LaunchedEffect(model) {
            // Reading the channel as a flow hands each event to this collector once.
            model.events.receiveAsFlow().collect(ActionCollector(rewards, 0))
        }
        val list = viewModel { HomeListViewModel() }
        Column {
            // A weight of 1 gives the list all the height the bottom list leaves free.
            Box(Modifier.weight(1f)) {
                PuzzleListScreen(list, SwitchLambda(list, 1) as (LoadMoreState) -> Unit, { list.dispatch(HomeListIntent.Retry) }, NavStateLambda(14))
            }
            HomeBottomList()
        }
        val reward by rewards.shown.collectAsState()
        reward?.let {
            // Dismissing the dialog and confirming it both call claim.
            AlertDialog(
                onDismissRequest = { rewards.claim() },
                confirmButton = { TextButton(onClick = { rewards.claim() }) { Text(stringResource(R.string.claim)) } },
                title = { Text(stringResource(it.info.labelRes)) },
                text = { Text("+" + it.info.amount) }
            )
        }
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
