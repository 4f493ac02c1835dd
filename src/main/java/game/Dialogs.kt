/*
 * Builds the play screen's modal boxes. PlayDialog is the shared layout: a full-screen dimmed
 * backdrop holding a white rounded card with a title, an optional text and a wrapping row of
 * buttons. LimitDialog fills it with the out-of-hints choice and shows it only while its state's
 * visible flag is true. DismissPanel is a single close bar. PlayDialog never hides itself, so each
 * button action must clear the flag that keeps it shown, as LimitDialog's actions do.
 */
package game

import content.composeWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renleria.puzzle.R
import limitbox.LimitBoxState

/** A dialog box over a dimmed screen: a title, a text and its buttons (label to action). */
@Composable
@OptIn(ExperimentalLayoutApi::class)
fun PlayDialog(title: String, text: String, buttons: List<Pair<String, () -> Unit>>) {
    Box(Modifier.fillMaxSize().background(Color(0x99000000)).clickable(enabled = false) {}, contentAlignment = Alignment.Center) {
        // The padding before the background leaves a 32 dp margin around the card. The padding
        // after it is the card's 20 dp inner spacing.
        Column(
            Modifier.fillMaxWidth().padding(32.dp).background(Color.White, RoundedCornerShape(16.dp)).padding(20.dp),
            Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally
        ) {
            Text(title, fontSize = 20.sp, color = Color.Black)
            // An empty text is skipped, so no blank gap is left under the title.
            if (text.isNotEmpty()) Text(text, fontSize = 15.sp, color = Color.DarkGray)
            // Buttons that don't fit in one line wrap to the next.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Buttons appear in list order, and each runs its action on tap. An empty list
                // leaves only the title and text, with no button to leave by.
                for ((label, action) in buttons) {
                    Text(
                        label, Modifier.background(Color(0xFF3A6EA5), RoundedCornerShape(20.dp)).clickable { action() }
                            .padding(horizontal = 18.dp, vertical = 10.dp),
                        color = Color.White, fontSize = 15.sp
                    )
                }
            }
        }
    }
}

object LimitDialog {
    /** "No hints left": watch a rewarded ad for a hint, or close. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Dialog(modifier: Modifier?, state: LimitBoxState, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        composeWith(state to onDismiss, composer, dialog)

    /**
     * Draws nothing while visible is false. Both buttons hide the dialog first and then act:
     * watch-ad calls onWatchAd if one is set, and close calls onDismiss. The trailing Unit gives
     * each lambda the type () -> Unit, whatever its last call returns.
     */
    private val dialog: @Composable (Pair<LimitBoxState, Function0<*>>) -> Unit = { (state, onDismiss) ->
        if (state.visible.value) {
            PlayDialog(
                stringResource(R.string.play_no_hints), stringResource(R.string.play_no_hints_text),
                listOf(
                    stringResource(R.string.play_watch_ad) to { state.visible.value = false; state.onWatchAd?.invoke(); Unit },
                    stringResource(R.string.play_close) to { state.visible.value = false; onDismiss.invoke(); Unit }
                )
            )
        }
    }
}

object DismissPanel {
    /** A bar whose press closes what it sits in. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Panel(action: Function0<*>, composer: Composer, changed: Int) = composeWith(action, composer, panel)

    /**
     * The whole width is the tap target. Padding comes after clickable, so the 16 dp around the
     * label also reacts to presses.
     */
    private val panel: @Composable (Function0<*>) -> Unit = { action ->
        Text(
            stringResource(R.string.play_close), Modifier.fillMaxWidth().clickable { action.invoke() }.padding(16.dp),
            color = Color.White, fontSize = 16.sp
        )
    }
}
