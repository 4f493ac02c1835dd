/*
 * Draws the footer of a paged grid from the load state kept in LoadMoreState, with a retry action.
 */
package app.share.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.puzzle.GridStateLambda
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.LoadStateView

/**
 * The end of a paged grid: a failed page with its retry, which shows the page loading and asks the
 * grid's listener for it again, or "no more" once the list has ended.
 */
@Composable
fun LoadMoreFooter(state: LoadMoreState, modifier: Modifier) {
    LoadStateView.Show(modifier, state.loadState.value) {
        // GridStateLambda 0 updates the state before the listener is asked for the page again.
        GridStateLambda(state, 0).invoke()
        state.onLoadMoreListener(state)
    }
}
