/*
 * Registers navigation destinations whose content is a ready-made composable lambda. Each
 * destination calls that lambda with the animated scope as receiver, the back stack entry, the
 * current composer and 0 change flags. The no-animation variant turns off all enter and pop
 * transitions and keeps only an optional custom exit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package navgraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Adds destinations whose content is a prebuilt composable lambda taking the AnimatedContentScope
 * and the back stack entry. The trailing mask says which arguments were left at their defaults.
 */
object NavGraphExtensions {
    /**
     * A null arguments list registers the route with no arguments.
     */
    @JvmStatic
    fun composable(
        builder: NavGraphBuilder, route: String, arguments: List<*>?, content: ComposableLambdaImpl, mask: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        builder.composable(route, (arguments as List<NamedNavArgument>?).orEmpty()) { entry ->
            content.invoke(this, entry, currentComposer, 0)
        }
    }

    /** A destination that appears without animation; exit, when given, builds its exit transition. */
    @JvmStatic
    fun composableNoAnim(
        builder: NavGraphBuilder, route: String, flags: Int, exit: ((Any?) -> Any?)?,
        content: ComposableLambdaImpl, mask: Int
    ) {
        // The exit function gets the transition scope. A null result, or no function at all, means
        // no exit animation.
        builder.composable(
            route,
            enterTransition = { EnterTransition.None },
            exitTransition = { exit?.invoke(this) as ExitTransition? ?: ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) { entry: NavBackStackEntry ->
            content.invoke(this, entry, currentComposer, 0)
        }
    }
}
