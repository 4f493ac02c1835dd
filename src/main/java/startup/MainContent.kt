package startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

/** The app's Compose root: the main nav host with the activity-wide state. */
object MainContent {
    @JvmField
    val content: @Composable () -> Unit = {
        val holder = viewModel { UiStateHolder() }
        val navController = rememberNavController()
        AppNavHost.Show(holder, navController, holder.uiState.collectAsState())
    }
}
