/*
 * Lists the effects the result overlay reacts to and draws its bottom card. The effects are
 * objects or data classes, so effects with equal arguments are equal. ResultCollector maps each
 * one onto Compose states. CoinPanel reads a visibility state and a held value, and both must
 * allow it before the card appears.
 */
package app.cyvomex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.ui.PrimaryButton
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coins.UnlockSource
import com.renleria.puzzle.R

/** What the result overlay is told to do (ResultViewModel.effects). */
sealed class ResultEffect {
    /**
     * Builds the restart action from whichever of the hit and undo actions is set when it arrives.
     */
    object ShowRestartButton : ResultEffect()
    object ShowResultPanel : ResultEffect()
    object HideRestartButton : ResultEffect()
    object HideResultPanel : ResultEffect()
    /**
     * Carries what the unlock needs: a source and a count, both UnlockSource, and the coin
     * amounts, passed on in that order.
     */
    data class CommitCoin(val source: UnlockSource, val count: UnlockSource, val coins: List<Int>) : ResultEffect()
    /**
     * A null action clears the hit slot; a set one takes precedence over undo.
     */
    data class SetHitAction(val action: (() -> Unit)?) : ResultEffect()
    /**
     * A null action clears the undo slot, which is used only when no hit action is set.
     */
    data class SetUndoAction(val action: (() -> Unit)?) : ResultEffect()
    /**
     * Marks the previous reset trigger, clears the finished status and drops the share callback.
     */
    object VoidCoin : ResultEffect()
}

/**
 * A card at the bottom, shown while visible and holding something: a held callback makes it the
 * restart button, any other value the panel telling the puzzle is complete.
 */
@Composable
fun CoinPanel(visible: MutableState<Boolean>, action: MutableState<*>, modifier: Modifier) {
    // Reading action.value here subscribes the card, so replacing the held value recomposes it.
    val held = action.value
    // Both conditions must hold: a visible flag with nothing held keeps the card hidden. Appearing
    // and disappearing are both animated.
    AnimatedVisibility(visible.value && held != null, modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Box(
                Modifier.padding(24.dp).fillMaxWidth().shadow(8.dp, RoundedCornerShape(16.dp))
                    .background(Color(AppColors.WhiteColor.toULong()), RoundedCornerShape(16.dp)).padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Any zero-argument function counts, so held = { restart() } shows a button, while
                // held = true shows the completion text.
                if (held is Function0<*>) {
                    // Each press calls the function that was held at this composition.
                    PrimaryButton(Modifier.fillMaxWidth(), R.string.restart) { held() }
                } else {
                    Text(
                        stringResource(R.string.result_complete), color = Color(AppColors.PrimaryColor.toULong()),
                        fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.RubikFontFamily
                    )
                }
            }
        }
    }
}
