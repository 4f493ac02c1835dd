/*
 * Compose parts of the coin layer: two effects that run a held action when a trigger flips, a
 * share-button header, and a footer that shows the balance and animates coins between points on
 * the screen. Callers drive all of them through shared states. A trigger set to true runs its
 * action once and is then reset. A new placement with flying set starts a 900 ms flight. When it
 * ends, the flight updates the wallet, the coin view model and the hit callback.
 */
package puzzleui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.UiState
import app.cyvomex.ResultViewModel
import app.coin.CoinEventHolder
import app.cyvomex.ResultLambda
import app.model.CoinSnapshot
import app.share.ui.Image
import app.share.ui.PrimaryButton
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coins.CoinPlacement
import coins.CoinViewModel
import coins.UnlockSource
import com.renleria.puzzle.R
import counter.CounterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unlock.UnlockRegistry
import kotlin.math.roundToInt

/** Once trigger is set (a coin commit), clears it and runs the held action on scope. */
@Composable
fun CoinActions(
    trigger: MutableState<Boolean>, action: MutableState<(() -> Unit)?>, scope: CoroutineScope, coinViewModel: CoinViewModel
) {
    LaunchedEffect(trigger.value) {
        if (trigger.value) {
            // The reset comes first so that a trigger set again later starts a new run. The reset
            // also changes the key, which cancels this effect, so the action is launched on the
            // outer scope to outlive it.
            trigger.value = false
            scope.launch { action.value?.invoke() }
        }
    }
}

/** Once trigger is set (a voided coin), clears it and runs the held action. */
@Composable
fun CoinActions(
    trigger: MutableState<Boolean>, action: MutableState<(() -> Unit)?>, viewModel: ResultViewModel, coinViewModel: CoinViewModel
) {
    LaunchedEffect(trigger.value) {
        if (trigger.value) {
            trigger.value = false
            // Here the action runs inside the effect, before the effect ends.
            action.value?.invoke()
        }
    }
}

/** The share button at the top, shown while visible and holding its action. */
@Composable
fun CoinHeader(visible: MutableState<Boolean>, action: MutableState<(() -> Unit)?>, viewModel: ResultViewModel, modifier: Modifier) {
    val onShare = action.value
    // Stays hidden while visible is false and also while no action is held.
    AnimatedVisibility(visible.value && onShare != null, modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
            PrimaryButton(Modifier.padding(top = 48.dp), R.string.share) { onShare?.invoke() }
        }
    }
}

/**
 * The coin balance at the top end and the coins flying: each flight goes from its source to its
 * target; when it lands, coins landing on the balance are added to the wallet (ResultLambda 0), the
 * flight is reported to the coin view model and the hit action runs.
 */
@Composable
fun CoinFooter(
    lastCoinInfo: MutableState<CoinPlacement>,
    uiState: State<UiState>,
    viewModel: ResultViewModel,
    scope: CoroutineScope,
    coinViewModel: CoinViewModel,
    hitCallback: MutableState<(() -> Unit)?>,
    modifier: Modifier
) {
    val balanceAt = remember { mutableStateOf(Offset.Zero) }
    // Built once, with the values of the first composition.
    val onCoins = remember { ResultLambda(mutableStateOf<CoinSnapshot?>(null), scope, coinViewModel, mutableStateOf<Boolean?>(null), viewModel) }
    val placement = lastCoinInfo.value
    // A new placement gets a fresh animation that starts from 0.
    val progress = remember(placement) { Animatable(0f) }
    if (placement.flying) {
        // Keyed on the placement: a new one arriving mid-flight cancels this run and starts its
        // own.
        LaunchedEffect(placement) {
            progress.animateTo(1f, tween(900))
            // Marking the flight done changes the key, but a placement that is not flying starts
            // no effect.
            lastCoinInfo.value = placement.copy(flying = false)
            // Only flights to the balance pay out, adding the sum of their coins.
            if (placement.type == UnlockSource.LibCoins) onCoins(CoinEventHolder(placement.coins.sum()))
            coinViewModel.arrived(placement)
            hitCallback.value?.invoke()
        }
    }
    BoxWithConstraints(modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val center = with(density) { Offset(maxWidth.toPx() / 2, maxHeight.toPx() / 2) }
        // Flight ends are centre points in pixels: a registered bound at (40, 100) sized 80 by 60
        // gives (80, 130). An unregistered source falls back to the box centre.
        fun at(source: UnlockSource): Offset = when (source) {
            UnlockSource.ScreenCenter -> center
            UnlockSource.LibCoins -> balanceAt.value
            else -> UnlockRegistry.bounds[source]?.let { it.position + Offset(it.size.width / 2f, it.size.height / 2f) } ?: center
        }
        Row(
            Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 16.dp)
                .background(Color(AppColors.WhiteColor.toULong()), RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(R.drawable.icon_coins_big, Modifier.size(24.dp).onGloballyPositioned {
                // Tracks the centre of the coin icon in root coordinates, so flights to the
                // balance aim at it.
                balanceAt.value = it.boundsInRoot().center
            })
            Text(
                ((uiState.value as? CounterState)?.balance ?: 0).toString(), Modifier.padding(start = 6.dp),
                color = Color(AppColors.PrimaryColor.toULong()), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.RubikFontFamily
            )
        }
        if (placement.flying) {
            val from = at(placement.source)
            val to = at(placement.type)
            // Half of the 24 dp coin, so each image is centred on its point.
            val half = with(density) { 12.dp.toPx() }
            placement.coins.forEachIndexed { i, _ ->
                // Each coin starts a little after the one before it.
                val t = ((progress.value * (1 + placement.coins.size * 0.05f)) - i * 0.05f).coerceIn(0f, 1f)
                val p = lerp(from, to, t)
                Image(R.drawable.icon_coins_big, Modifier.offset { IntOffset((p.x - half).roundToInt(), (p.y - half).roundToInt()) }.size(24.dp))
            }
        }
    }
}
