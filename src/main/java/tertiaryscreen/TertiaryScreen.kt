package tertiaryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.NavStateLambda
import app.ui.puzzle.PuzzleListScreen
import category.CategoryListViewModel
import categoryintent.CategoryListIntent

/** The library tab of the home screen: the library's puzzles with their progress in a paged grid. */
object TertiaryScreen {
    private val content: @Composable () -> Unit = {
        val list = viewModel { CategoryListViewModel() }
        PuzzleListScreen(list, { list.sendIntent(CategoryListIntent.LoadMore) }, { list.sendIntent(CategoryListIntent.Retry) }, NavStateLambda(26))
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
