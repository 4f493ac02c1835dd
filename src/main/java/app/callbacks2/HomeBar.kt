/*
 * Builds the bar from two parallel arrays matched by position: tabs supplies the routes and
 * tabLabels the labels. The current back-stack route picks the selected tab. A press hands the
 * tab's path to RouteNavigator, not to the NavController. TabItem manages its own restart group,
 * so ModifierContentLambda can call it again with the same arguments.
 */
package app.callbacks2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.renleria.puzzle.R

/** The label of each tab of the home bar, in the order of the tabs. */
private val tabLabels = intArrayOf(R.string.tab_home, R.string.tab_daily, R.string.tab_library, R.string.tab_my)

/** The home screen's bottom bar: one item per tab; a press switches tabs through RouteNavigator. */
@Composable
fun HomeBottomBar(navController: NavController, tabs: Array<HomeTab>) {
    // Collected as state, so the bar recomposes whenever the destination changes.
    val entry by navController.currentBackStackEntryAsState()
    // Null before the first destination is set; no tab matches it then, so none is selected.
    val route = entry?.destination?.route
    Row(Modifier.fillMaxWidth().height(56.dp).background(Color(AppColors.PrimaryColor.toULong()))) {
        // tabLabels is indexed by position, so tabs may hold at most four entries; a fifth throws
        // ArrayIndexOutOfBoundsException.
        tabs.forEachIndexed { index, tab ->
            TabItem(
                Modifier.weight(1f).clickable { RouteNavigator.navigate(tab.path) },
                tabLabels[index], index, true, tab.path == route
            )
        }
    }
}

/**
 * One tab of the bar, its label styled by whether it is selected. Its restart scope is
 * ModifierContentLambda, which calls it again with the same arguments.
 */
@Suppress("UNCHECKED_CAST")
@Composable
@NonRestartableComposable
fun TabItem(modifier: Modifier, flags: Int, index: Int, enabled: Boolean, selected: Boolean) {
    // Opened with a fixed key and closed by endRestartGroup below; the two must stay paired around
    // everything the tab composes.
    val composer = currentComposer.startRestartGroup(TAB_ITEM_KEY)
    // The selected label grows from its baseline.
    val scale = animateFloatAsState(if (selected) 1.15f else 1f)
    Box(modifier.height(56.dp), contentAlignment = Alignment.Center) {
        // flags goes to stringResource, so it must be a string resource id, as HomeBottomBar
        // passes from tabLabels.
        Text(
            stringResource(flags),
            Modifier.graphicsLayer(GraphicsLayerLambda(scale, 0) as GraphicsLayerScope.() -> Unit),
            style = if (selected) AppTypography.TabSelectedTextStyle else AppTypography.TabTextStyle
        )
    }
    // endRestartGroup returns null when nothing in the group read state, and then no scope is
    // registered. Otherwise all five arguments go into ModifierContentLambda, so a recomposition
    // redraws the same tab.
    composer.endRestartGroup()?.updateScope(
        ModifierContentLambda(modifier, flags, index, enabled, selected, 0) as (Composer, Int) -> Unit
    )
}

/**
 * The group key for TabItem; it must stay fixed so each composition finds the same group.
 */
private const val TAB_ITEM_KEY = 0x7ab17e
