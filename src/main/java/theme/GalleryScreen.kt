/*
 * Switches the gallery route on CollectionRepository.selected. With nothing selected it draws the
 * collection list, the all-pictures grid and the coin footer. With a collection selected it draws
 * that collection's header and pictures, and back clears the selection. The coin and result view
 * models come from the activity, while each collection gets a detail view model keyed by its uuid.
 */
package theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.NavigationLambda
import app.callbacks2.NavStateLambda
import app.cyvomex.CoinUnlockEffect
import app.cyvomex.ResultViewModel
import app.puzzle.ui.SwitchLambda
import app.puzzle.ui.UiStateAction
import app.puzzle.ui.UiStateCheck
import app.ui.common.ItemOptions
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.PuzzleListScreen
import coins.CoinPlacement
import coins.CoinViewModel
import coins.UnlockSource
import collection.CollectionRepository
import collectiondetail.CollectionDetailViewModel
import collectionintent.CollectionListIntent
import collectionlist.CollectionListViewModel
import com.renleria.puzzle.R
import puzzleui.CoinFooter
import themeintent.ThemeListIntent
import wallet.CoinWallet

/**
 * The gallery route: the collections and every picture, or the pictures of the collection opened (a
 * press starts its game at the size its piece count gives, UiStateAction 10, and leaves the pictures
 * hidden until the route shows again); back from them shows the collections.
 */
@Composable
fun GalleryScreen() {
    val opened by CollectionRepository.selected.collectAsState()
    // opened is a delegated property, so it is copied into a local to let the null check
    // smart-cast.
    val collection = opened
    // Returning early means the BackHandler below is never installed while the list shows, so back
    // there falls to the other handlers.
    if (collection == null) return CollectionList()
    BackHandler { CollectionRepository.selected.value = null }
    Column(Modifier.fillMaxSize()) {
        Header(collection.bean.title.orEmpty())
        // Keyed by uuid so each collection keeps its own model; with the default key, the first
        // collection's model would be handed back for every other.
        val list = viewModel(key = "collection_" + collection.uuid) { CollectionDetailViewModel(collection.uuid) }
        // Reset to true whenever the collection changes; it is handed to UiStateAction, and any
        // value other than true drops the grid.
        val shown = remember(collection) { mutableStateOf<Any?>(true) }
        if (shown.value == true) {
            PuzzleListScreen(
                list, SwitchLambda(list, 14) as (LoadMoreState) -> Unit, { list.dispatch(CollectionListIntent.Retry) },
                UiStateAction(shown, 10), ItemOptions(showTitle = true)
            )
        }
    }
}

/**
 * The collections with their unlock buttons, under the coin balance that pays for them, over every
 * picture (a press opens its game).
 */
@Composable
private fun CollectionList() {
    // The cast throws unless the composition runs in a ComponentActivity; that activity owns the
    // coin and result view models below.
    val activity = LocalContext.current as ComponentActivity
    val list = viewModel { CollectionListViewModel() }
    // The items of the collection list state.
    val shown = remember { derivedStateOf(UiStateCheck(list.state, 7) as () -> List<*>) }
    // Scoped to the activity, so this is the activity's instance rather than one per route.
    val coins = viewModel<CoinViewModel>(activity)
    val result = viewModel<ResultViewModel>(activity)
    // Created once and passed to both CoinUnlockEffect and CoinFooter, so both work on the same
    // placement state.
    val placement = remember { mutableStateOf(CoinPlacement(UnlockSource.ScreenCenter, UnlockSource.LibCoins, emptyList(), false)) }
    val balance by CoinWallet.coins.collectAsState()
    // Keyed on the balance, so the result state is set again for the first value and after every
    // change.
    LaunchedEffect(balance) { result.setState(NavStateLambda(21)) }
    CoinUnlockEffect(coins, placement)
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Header(stringResource(R.string.collections))
            Box(Modifier.weight(1f)) {
                PuzzleListScreen(
                    list, SwitchLambda(list, 9) as (LoadMoreState) -> Unit, { list.dispatch(CollectionListIntent.Retry) }, { it },
                    ItemOptions(collectionEntries = true), shown
                )
            }
            Header(stringResource(R.string.pictures))
            val pictures = viewModel { ThemeListViewModel() }
            Box(Modifier.weight(1f)) {
                PuzzleListScreen(
                    pictures, SwitchLambda(pictures, 2) as (LoadMoreState) -> Unit, { pictures.sendIntent(ThemeListIntent.Retry) },
                    NavigationLambda(4), ItemOptions(showTitle = true)
                )
            }
        }
        // Drawn last in the Box so it sits above both grids; the null state is remembered so it
        // lasts across recompositions.
        CoinFooter(placement, result.uiState.collectAsState(), result, rememberCoroutineScope(), coins, remember { mutableStateOf(null) }, Modifier)
    }
}

@Composable
private fun Header(title: String) = Text(title, Modifier.padding(16.dp), fontSize = 20.sp)
