/*
 * Composes the my tab as two equal halves, each a header over a paged puzzle list. One list is fed
 * by the progress view model and one by the collections view model. Both models come from the
 * current view model owner and are refreshed when the content enters composition. Their list
 * states are reduced to item lists that the shared list screen renders, pages and retries.
 */
package quaternaryscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.NavigationLambda
import app.puzzle.ui.SwitchLambda
import app.puzzle.ui.UiStateCheck
import app.ui.common.ItemOptions
import app.ui.puzzle.PuzzleListScreen
import com.renleria.puzzle.R
import mycollection.MyCollectionViewModel
import progress.ProgressListViewModel

/**
 * The my tab of the home screen: the puzzles in progress (a press resumes one, Delete drops its
 * progress) over the player's collections (a press opens one), loaded anew each time the tab shows.
 */
object QuaternaryScreen {
    /**
     * Kept as a plain lambda so Content can call it with a composer handed in from outside.
     * viewModel returns the same instances for as long as the owner lives, so recomposition does
     * not reset either list.
     */
    private val content: @Composable () -> Unit = {
        val progress = viewModel { ProgressListViewModel() }
        val collections = viewModel { MyCollectionViewModel() }
        LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit runs once per entry into composition. Leaving the tab
            // and coming back reloads both lists, while plain recompositions do not.
            progress.refresh()
            collections.refresh()
        }
        // The items of the two list states.
        val progressShown = remember { derivedStateOf(UiStateCheck(progress.state, 16) as () -> List<*>) }
        val collectionsShown = remember { derivedStateOf(UiStateCheck(collections.state, 15) as () -> List<*>) }
        Column(Modifier.fillMaxSize()) {
            Header(stringResource(R.string.my_progress))
            // Both boxes take weight 1f, so the two lists split the height left after the headers
            // evenly and each scrolls within its own half.
            Box(Modifier.weight(1f)) {
                PuzzleListScreen(
                    progress, { progress.loadMore() }, { progress.retry() }, NavigationLambda(7),
                    ItemOptions(onDelete = { SwitchLambda(it, 13)(null) }), progressShown
                )
            }
            Header(stringResource(R.string.my_collections))
            Box(Modifier.weight(1f)) {
                PuzzleListScreen(
                    collections, { collections.loadMore() }, { collections.retry() }, { it }, ItemOptions(collectionEntries = true), collectionsShown
                )
            }
        }
    }

    @Composable
    private fun Header(title: String) = Text(title, Modifier.padding(start = 16.dp, top = 12.dp), fontSize = 18.sp)

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
