/*
 * Builds the coin puzzle screen and links the coin flow to navigation. CyvoMex reads three
 * activity-scoped view models and keeps remembered flags and callback slots. It hands those same
 * state objects to a result collector and to the stacked surfaces, so a write on one side is seen
 * by the others. An effect opens or closes the result panel as puzzle status changes.
 */
@file:JvmName("CyvoMexKt")

package app.cyvomex

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coins.CoinPlacement
import coins.CoinViewModel
import coins.UnlockSource
import coins.CoinResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavRegistry
import puzzle.Status
import puzzleui.CoinActions
import puzzleui.CoinFooter
import puzzleui.CoinHeader
import share.ShareSurface
import startup.UiStateHolder

/**
 * Does nothing when no registry is current. Otherwise the handler is set before the route type is
 * registered, and activation is launched without waiting for it.
 */
fun startCoinFlow(scope: CoroutineScope, viewModel: CoinViewModel, host: CoinResult) {
    val registry = NavRegistry.current() ?: return
    val provider = CoinNavHandler(registry, host, scope, viewModel)
    registry.handler = provider
    scope.launch {
        NavRegistry.current()?.onActivated()
    }
    registry.register(host.type)
}

@Composable
fun CoinUnlockEffect(viewModel: CoinViewModel, placement: MutableState<CoinPlacement>) {
    // Keyed on Unit, so collection starts once when the effect enters composition and stops when
    // it leaves. Each request replaces the whole placement value that the footer reads.
    LaunchedEffect(Unit) {
        viewModel.unlockRequests.collect { placement.value = it }
    }
}

@Composable
fun CyvoMex() {
    val scope = rememberCoroutineScope()
    // The cast throws if this is not hosted by a ComponentActivity. Passing the activity scopes
    // all three view models to it, so they outlive this composable.
    val activity = LocalContext.current as ComponentActivity
    val puzzleViewModel = viewModel<UiStateHolder>(activity)
    val puzzleState = puzzleViewModel.uiState.collectAsStateWithLifecycle()
    val viewModel = viewModel<ResultViewModel>(activity)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val coinViewModel = viewModel<CoinViewModel>(activity)

    val lastCoinInfo = remember {
        mutableStateOf(
            CoinPlacement(
                UnlockSource.ScreenCenter,
                UnlockSource.LibCoins,
                emptyList(),
                false
            )
        )
    }
    val shuffleResetTrigger = remember { mutableStateOf(false) }
    val hitCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val prevShuffleResetTrigger = remember { mutableStateOf(false) }
    val undoCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val prevPuzzleStatus = remember { mutableStateOf(false) }
    val showResultPanel = remember { mutableStateOf(false) }
    val prevShowHeader = remember { mutableStateOf(false) }
    val restartAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val prevShowRestartCta = remember { mutableStateOf(false) }
    val restartShareCallback = remember { mutableStateOf<(() -> Unit)?>(null) }
    val pendingCoinAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Starts true, so the first finish shows the result panel unless something sets this to false
    // first.
    val hasCoins = remember { mutableStateOf(true) }

    val puzzleFinished = puzzleState.value.status == Status.Finished
    // Restarts whenever puzzleFinished flips. For example, going from false to true with hasCoins
    // true shows the panel, and going from true to false hides it and drops any pending coin
    // action.
    LaunchedEffect(puzzleFinished) {
        // prevPuzzleStatus is shared with the result collector and a panel, so this opens the
        // panel only on a finish that has not already been recorded.
        if (puzzleFinished && prevPuzzleStatus.value.not()) {
            showResultPanel.value = hasCoins.value
        } else if (!puzzleFinished) {
            showResultPanel.value = false
            pendingCoinAction.value = null
        }
        prevPuzzleStatus.value = puzzleFinished
    }

    // Runs the result collector once for this composition, and its writes to the shared states
    // drive the surfaces below.
    LaunchedEffect(Unit) {
        ResultFlowCollector(
            viewModel, prevShowHeader, restartAction, hitCallback, undoCallback, scope, coinViewModel,
            showResultPanel, prevShowRestartCta, shuffleResetTrigger, prevShuffleResetTrigger, prevPuzzleStatus, restartShareCallback
        ).collectResults()
    }

    CoinUnlockEffect(coinViewModel, lastCoinInfo)

    // Children are drawn in order, so later surfaces sit on top of earlier ones.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ShareSurface { CoinPanel(showResultPanel, prevPuzzleStatus, Modifier) }
        ShareSurface { CoinActions(shuffleResetTrigger, hitCallback, scope, coinViewModel) }
        ShareSurface { CoinHeader(prevShowRestartCta, restartShareCallback, viewModel, Modifier) }
        ShareSurface { CoinPanel(prevShowHeader, restartAction, Modifier) }
        ShareSurface { CoinPanel(hasCoins, pendingCoinAction, Modifier) }
        ShareSurface { CoinActions(prevShuffleResetTrigger, undoCallback, viewModel, coinViewModel) }
        ShareSurface { CoinFooter(lastCoinInfo, uiState, viewModel, scope, coinViewModel, hitCallback, Modifier) }
        ShareSurface { ResultRecommend(viewModel) }
        ShareSurface { ResultShare(viewModel) }
    }
}
