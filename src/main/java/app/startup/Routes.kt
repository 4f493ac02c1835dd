/*
 * Declares the main graph's destinations as NavRoute objects. GameRoute and PuzzleConfigRoute take
 * arguments that NavigationLambda 20 and 21 configure, and build concrete routes by replacing
 * every placeholder in path. For a pattern "game/{uuid}", GameRoute.of("a1") gives "game/a1".
 */
package app.startup

import androidx.navigation.navArgument
import app.ads.support.NavRoute
import app.ads.support.NavigationLambda

/** The destinations of the app's main graph. */
object StartRoute : NavRoute(0, "start", emptyList())
/**
 * Routes without arguments pass an empty list.
 */
object HomeRoute : NavRoute(0, "home", emptyList())
object GalleryRoute : NavRoute(0, "gallery", emptyList())
object DailyRoute : NavRoute(0, "daily", emptyList())
object PreviewRoute : NavRoute(0, "preview", emptyList())
/** The game: the puzzle picked from a list, by its uuid. */
object GameRoute : NavRoute(0, "game", listOf(navArgument("uuid") { NavigationLambda(20).invoke(this) })) {
    /** The route of the game of puzzle [uuid]: the pattern with its argument filled in. */
    fun of(uuid: String): String = path.replace("{uuid}", uuid)
}
object SettingsRoute : NavRoute(0, "settings", emptyList())
object MarketplaceRoute : NavRoute(0, "marketplace", emptyList())

/** Rows x cols chooser for a puzzle: its uuid and the list it was picked from. */
object PuzzleConfigRoute : NavRoute(
    0, "puzzle_config",
    listOf(
        navArgument("uuid") { NavigationLambda(20).invoke(this) },
        navArgument("source") { NavigationLambda(21).invoke(this) }
    )
) {
    /** The chooser of puzzle [uuid] picked from list [source]. */
    fun of(uuid: String, source: String): String = path.replace("{uuid}", uuid).replace("{source}", source)
}
