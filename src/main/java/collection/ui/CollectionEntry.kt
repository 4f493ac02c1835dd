/*
 * Shows a collection with its title and tile, and a coin unlock button while it is locked and not
 * free.
 */
package collection.ui

import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.puzzle.purchase.CoinPurchase
import app.puzzle.ui.ActionLambda
import app.puzzle.ui.UiStateAction
import coins.CoinViewModel
import collection.CollectionRepository
import com.renleria.puzzle.data.model.CollectionDetail
import host.ScreenHost

/**
 * A collection of a list: its title over its tile, which opens it once unlocked (UiStateAction 11);
 * a locked one has its unlock button, which pays for it with coins (ActionLambda 11).
 */
@Composable
fun CollectionEntry(detail: CollectionDetail) {
    // Throws unless hosted by a ComponentActivity; the same object is passed as ScreenHost below.
    val activity = LocalContext.current as ComponentActivity
    // Keyed on detail, so a different collection starts from its own unlock flag.
    val unlocked = remember(detail) { mutableStateOf<Any?>(detail.attr.unlock) }
    Column {
        Text(detail.bean.title.orEmpty(), Modifier.padding(horizontal = 8.dp), fontSize = 14.sp)
        CollectionItem(Modifier, detail, Rect(), UiStateAction(activity as ScreenHost, unlocked))
        // A null flag counts as locked.
        if (unlocked.value != true && !detail.isFree) {
            // Scoped to the activity, so all entries share one CoinViewModel.
            val coins = viewModel<CoinViewModel>(activity)
            UnlockButton(Modifier, true, CollectionRepository.unlockPrice) {
                // The purchase callback stores the new unlock state, so the button leaves on the
                // next recomposition.
                ActionLambda(11, coins, CoinPurchase(detail) { unlocked.value = it.unlocked }).invoke()
            }
        }
    }
}
