/*
 * Supplies the composable content of every main graph destination, plus the start screen and a
 * placeholder for routes without a screen of their own. Each field wraps a screen in a
 * ComposableLambdaImpl through Compose runtime internals, which the file-level Suppress makes
 * reachable. The start screen collects StartupViewModel's events while it is composed and shows
 * the launcher icon and the app name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.callbacks2.ActionCollector
import app.callbacks2.HomeScreen
import theme.GalleryScreen
import app.debug.DebugScreenContent
import app.gallery.PreviewScreen
import daily.DailyScreen
import gridpicker.PuzzleConfigScreen
import app.puzzle.ui.GameScreen
import app.settings.SettingsScreen
import com.renleria.puzzle.R

/** The content of each destination of the main graph. */
object ScreenContents {
    /**
     * Each key, -1 to -10, is used by exactly one field here, so a new screen needs an unused key.
     */
    @JvmField val startScreen = screen(-1) { StartScreen() }
    @JvmField val homeScreen = screen(-2) { HomeScreen() }
    @JvmField val galleryScreen = screen(-3) { GalleryScreen() }
    @JvmField val dailyScreen = screen(-4) { DailyScreen() }
    @JvmField val previewScreen = screen(-5) { PreviewScreen() }
    /**
     * The uuid comes from the back stack entry's arguments and is null when the entry has none.
     */
    @JvmField val gameScreen = screen(-6) { GameScreen(it.arguments?.getString("uuid")) }
    @JvmField val settingsScreen = screen(-7) { SettingsScreen() }
    /**
     * Either argument may be null when the entry lacks it.
     */
    @JvmField val puzzleConfigScreen = screen(-8) { PuzzleConfigScreen(it.arguments?.getString("uuid"), it.arguments?.getString("source")) }
    @JvmField val marketplaceScreen = screen(-9) { RouteScreen("Marketplace") }
    @JvmField val debugScreen = screen(-10) { DebugScreenContent() }

    /**
     * A lambda that already is a ComposableLambdaImpl is reused; otherwise
     * composableLambdaInstance wraps it under key with tracking on.
     */
    private fun screen(key: Int, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        content as? ComposableLambdaImpl ?: composableLambdaInstance(key, true, content) as ComposableLambdaImpl
}

/** The app's icon and name while the app starts. */
@Composable
fun StartScreen() {
    val model = viewModel { StartupViewModel() }
    // events is read from the class, not the model. Keyed on the model, collection starts once and
    // stops when StartScreen leaves composition.
    LaunchedEffect(model) {
        StartupViewModel.events.collect(ActionCollector(model, 11))
    }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        // The icon has a fixed size of 96 dp.
        Image(painterResource(R.mipmap.ic_launcher), null, Modifier.size(96.dp))
        Text(stringResource(R.string.app_name), fontSize = 24.sp)
    }
}

/** A route without a screen of its own (Marketplace): shows its name. */
@Composable
fun RouteScreen(title: String) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(title, fontSize = 24.sp)
    }
}
