package theme

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.NavigationLambda
import app.puzzle.ui.SwitchLambda
import app.ui.puzzle.LoadMoreState
import app.ui.common.ItemOptions
import app.ui.puzzle.PuzzleListScreen
import themeintent.ThemeListIntent

/** The gallery route: every puzzle with its title in a paged grid; a press opens its game. */
@Composable
fun GalleryScreen() {
    val list = viewModel { ThemeListViewModel() }
    PuzzleListScreen(list, SwitchLambda(list, 2) as (LoadMoreState) -> Unit, { list.sendIntent(ThemeListIntent.Retry) }, NavigationLambda(4), ItemOptions(showTitle = true))
}
