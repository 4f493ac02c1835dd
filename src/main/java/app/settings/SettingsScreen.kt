/*
 * Builds the settings page: a back row, the rate and share rows, the privacy and terms rows, and
 * an about block with the app version and consent state, with the rate-us dialog on top.
 * SettingsViewModel owns the dialog flag, which both DetailLambda and the dialog's action use. The
 * about AppState is computed once while the screen stays composed. A tap on the version line goes
 * through UiStateCheck, which may set unlockTapped. That change restarts an effect that runs
 * StartupTask 12 only while debug mode is off.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.NavStateLambda
import app.dispatch2.SwitchLambda
import app.puzzle.ui.DetailLambda
import app.puzzle.ui.UiStateAction
import app.puzzle.ui.UiStateCheck
import app.ratedialog.showRateUsDialog
import app.setup.StartupTask
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import appstate.AppState
import com.renleria.puzzle.R
import consent.ConsentHolder
import settingsitem.SettingsItem

/**
 * The settings route: rate us and share (DetailLambda 1), the privacy policy (StartupTask 8, the
 * debug screen once debug mode is on) and terms (9) pages, and the about line with the consent
 * state (NavStateLambda 10), where quick taps unlock debug mode (UiStateCheck 6, StartupTask 12).
 */
@Composable
fun SettingsScreen() {
    // The model comes from the current ViewModelStoreOwner, so the dialog flag outlives
    // recomposition.
    val model = viewModel { SettingsViewModel() }
    // Remembered without keys, so the version and consent texts are read once and do not change
    // while the screen stays composed.
    val about = remember { NavStateLambda(10)(AppState()) as AppState }
    val unlockTapped = remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect reruns each time unlockTapped flips. It acts only on true
    // and only if debug mode is still off, so an enabled debug mode is not unlocked again.
    LaunchedEffect(unlockTapped.value) {
        if (unlockTapped.value && !ConsentHolder.debugEnabled.value) StartupTask(12)()
    }
    // AppColors holds packed colour longs, turned into Compose colours through toULong.
    Box(Modifier.fillMaxSize().background(Color(AppColors.OnPrimaryColor.toULong()))) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back arrow runs StartupTask 17.
                Text("<", Modifier.appClickable { StartupTask(17)() }.padding(end = 16.dp), fontSize = 22.sp)
                Text(stringResource(R.string.settings), fontSize = 20.sp, color = Color(AppColors.TextSecondaryColor.toULong()))
            }
            // Draws the rate and share rows into this Column. The lambda is invoked directly,
            // passing the column scope, the current composer and 0 as the change flags.
            DetailLambda(model, 1).invoke(this, currentComposer, 0)
            // Both rows first run SwitchLambda 8 on the model; then StartupTask 8 or 9 opens the
            // page.
            SettingsItem.Item(0, R.string.settings_privacy) { SwitchLambda(model, 8)(); StartupTask(8)() }
            SettingsItem.Item(0, R.string.settings_service) { SwitchLambda(model, 8)(); StartupTask(9)() }
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.settings_version) + " " + about.appVersion,
                    Modifier.appClickable { UiStateCheck(unlockTapped, 6)() },
                    color = Color(AppColors.GreyLightColor.toULong())
                )
                // When consent is required only the granted or not granted text shows; otherwise a
                // space and the not-required note follow it.
                Text(
                    stringResource(if (about.consentGranted) R.string.settings_consent_granted else R.string.settings_consent_not_granted) +
                        if (about.consentRequired) "" else " " + stringResource(R.string.settings_consent_not_required),
                    color = Color(AppColors.GreyLightColor.toULong()), fontSize = 12.sp
                )
            }
        }
        // The cast lets the Boolean flag be passed to UiStateAction. As the Box's last child, the
        // dialog draws above the page.
        @Suppress("UNCHECKED_CAST")
        showRateUsDialog(model.showRateDialog, UiStateAction(model.showRateDialog as MutableState<Any?>, 6))
    }
}
