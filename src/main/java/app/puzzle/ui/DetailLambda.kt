/*
 * Renders one of four Compose bodies chosen by kind: a popup (kind 0, BoxScope receiver), the rate
 * and share settings rows (kind 1, ColumnScope), one daily puzzle cell (kind 2,
 * LazyGridItemScope), and a dismiss panel (any other kind, AnimatedVisibilityScope). Each instance
 * pairs a kind with a captured value, and the chosen branch casts both the arguments and that
 * value to the types it needs. A mismatched pairing therefore fails with ClassCastException at
 * invoke time. DetailScreenContent builds kind 0 around its PopupState to draw the popup layer.
 */
package app.puzzle.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import content.stringResourceIn

import com.renleria.puzzle.data.model.DailyDetail

import content.ComposeBoxContent
import daily.DailyItem
import game.DismissPanel
import popup.PopupState
import popupview.PopupView
import res.Drawables
import res.Strings
import settings.SettingsCallback
import settingsitem.SettingsItem
import settingsmodel.SettingsViewModel
import share.ShareSettings

/**
 * Composable content shared by several screens; [kind] selects which body is rendered
 * for the [captured] value.
 */
class DetailLambda(
    val captured: Any,
    val kind: Int,
) : ComposeBoxContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
        // The kind fixed at construction picks the branch, and every value other than 0, 1 or 2
        // falls through to the else branch.
        when (kind) {
            0 -> {
                val receiver = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Rendering is skipped only when changed has the 16 bit set, the 1 bit clear, and
                // composer.skipping returns true. For example, changed = 16 gives 16 and
                // may skip, while changed = 17 gives 17 and always renders.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = captured as PopupState
                    // Only state.content is passed on, so the popup draws whatever content the
                    // captured PopupState holds when this body runs.
                    PopupView.Popup(state.content, composer, 0)
                }
            }

            1 -> {
                val receiver = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This uses the same skip rule as kind 0, and a skipped pass leaves both
                // remembered callbacks as they were.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rateIcon = Drawables.icon_setting_rate
                    val rateLabel = Strings.settings_rate_us
                    composer.startReplaceGroup(-1221834328)
                    val state = captured as SettingsViewModel
                    // composer.changed compares with equals, so a different SettingsViewModel that
                    // is equal to the old one keeps the existing SettingsCallback.
                    val stateChanged = composer.changed(state)
                    var rateCallback = composer.rememberedValue()
                    // Recreate the callback only when the captured state changed or nothing is remembered yet.
                    if (stateChanged || rateCallback === Composer.Empty) {
                        rateCallback = SettingsCallback(state, 0)
                        composer.updateRememberedValue(rateCallback)
                    }
                    val onClick = rateCallback as Function0<*>
                    composer.endReplaceGroup()
                    SettingsItem.Item(rateIcon, rateLabel, onClick, composer, 0)
                    // The share text is the localized string, one space, then the current link, so
                    // text T and link L give "T L". The link value must be a String or the cast
                    // throws.
                    val shareContent = stringResourceIn(Strings.settings_share_text, composer) + " " + (ShareSettings.link.value as String)
                    val shareIcon = Drawables.icon_setting_share
                    val shareLabel = Strings.settings_share
                    composer.startReplaceGroup(-1221822355)
                    // Any change to that text, whether in the resource or in the link, remembers a
                    // new TextAction that carries the new text, so sharing follows the latest
                    // text.
                    val contentChanged = composer.changed(shareContent)
                    var shareCallback = composer.rememberedValue()
                    if (contentChanged || shareCallback === Composer.Empty) {
                        shareCallback = TextAction(shareContent, 1)
                        composer.updateRememberedValue(shareCallback)
                    }
                    val onShare = shareCallback as Function0<*>
                    composer.endReplaceGroup()
                    SettingsItem.Item(shareIcon, shareLabel, onShare, composer, 0)
                }
            }

            2 -> {
                val receiver = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This uses the same skip rule, and the captured DailyDetail is drawn as a single
                // grid item.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val puzzle = captured as DailyDetail
                    DailyItem.Item(puzzle, composer, 0)
                }
            }

            else -> {
                val receiver = p1 as AnimatedVisibilityScope
                // This branch has no skip check, so each call renders DismissPanel.Panel with the
                // captured function as its action.
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val action = captured as Function0<*>
                DismissPanel.Panel(action, composer, 0)
            }
        }
    }
}
