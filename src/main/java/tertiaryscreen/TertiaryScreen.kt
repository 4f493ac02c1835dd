/*
 * Builds the library tab from a CategoryListViewModel. A derived state pulls the item list out of
 * the view model's state. PuzzleListScreen gets the view model, a SwitchLambda for paging, a retry
 * that sends CategoryListIntent.Retry, and a NavStateLambda. Content calls the stored lambda with
 * the caller's composer and change flags, so it must run inside a composition.
 */
package tertiaryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.puzzle.ui.SwitchLambda
import app.ui.puzzle.LoadMoreState
import app.puzzle.ui.UiStateCheck
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.NavStateLambda
import app.ui.puzzle.PuzzleListScreen
import category.CategoryListViewModel
import categoryintent.CategoryListIntent

/** The library tab of the home screen: the library's puzzles with their progress in a paged grid. */
object TertiaryScreen {
    private val content: @Composable () -> Unit = {
        val list = viewModel { CategoryListViewModel() }
        // The items of the library's list state.
        val shown = remember { derivedStateOf(UiStateCheck(list.state, 11) as () -> List<*>) }
        PuzzleListScreen(list, SwitchLambda(list, 3) as (LoadMoreState) -> Unit, { list.sendIntent(CategoryListIntent.Retry) }, NavStateLambda(26), shown = shown)
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
