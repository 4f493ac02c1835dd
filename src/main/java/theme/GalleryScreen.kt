package theme

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.NavigationLambda
import app.ui.common.ItemOptions
import app.ui.puzzle.PuzzleListScreen
import themeintent.ThemeListIntent

/** The gallery route: every puzzle with its title in a paged grid; a press opens its game. */
@Composable
fun GalleryScreen() {
    val list = viewModel { ThemeListViewModel() }
    PuzzleListScreen(list, { list.sendIntent(ThemeListIntent.LoadMore) }, { list.sendIntent(ThemeListIntent.Retry) }, NavigationLambda(4), ItemOptions(showTitle = true))
}
