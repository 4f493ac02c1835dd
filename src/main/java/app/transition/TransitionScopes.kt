/*
 * Passes the shared-transition and animated-content scopes down the Compose tree through two
 * composition locals. Where no provider sits above, reading either gives null, so shared-element
 * code must check for it. Each Provide function installs its scope for everything content
 * composes.
 */
@file:JvmName("TransitionScopesKt")
@file:OptIn(ExperimentalSharedTransitionApi::class)

package app.transition

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/** The shared-transition scope around the screens, for shared elements. */
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope?> { null }

/** The animated-content scope of the destination shown. */
val LocalAnimatedContentScope = compositionLocalOf<AnimatedContentScope?> { null }

// content is typed as the compiled composable lambda (ComposableLambda returns Any?) the restart
// lambda ComposeInvoker hands on.
@Composable
fun ProvideSharedTransitionScope(scope: SharedTransitionScope, content: @Composable () -> Any?) {
    // content is wrapped because the provider expects a Unit composable; whatever it returns is
    // dropped.
    CompositionLocalProvider(LocalSharedTransitionScope provides scope, content = { content() })
}

@Composable
fun ProvideAnimatedContentScope(scope: AnimatedContentScope, content: @Composable () -> Any?) {
    CompositionLocalProvider(LocalAnimatedContentScope provides scope, content = { content() })
}
