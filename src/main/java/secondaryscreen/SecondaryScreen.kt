package secondaryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks2.ActionCollector
import app.startup.RouteScreen
import app.startup.StartupViewModel
import com.renleria.puzzle.R

/** The daily tab of the home screen. */
object SecondaryScreen {
    private val content: @Composable () -> Unit = {
        val model = viewModel { SecondaryViewModel() }
        LaunchedEffect(model) {
            StartupViewModel.events.collect(ActionCollector(model, 4))
        }
        RouteScreen(stringResource(R.string.tab_daily))
    }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
