package tertiaryscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.startup.RouteScreen
import com.renleria.puzzle.R

/** The library tab of the home screen. */
object TertiaryScreen {
    private val content: @Composable () -> Unit = { RouteScreen(stringResource(R.string.tab_library)) }

    /** Called by the tab graph's content lambda with its composer. */
    @Suppress("UNCHECKED_CAST")
    fun Content(changed: Int, composer: Composer) = (content as (Composer, Int) -> Unit)(composer, changed)
}
