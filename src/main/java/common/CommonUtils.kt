/*
 * Supplies the horizontal slide transitions used between screens. Each one lasts 300 ms.
 */
package common

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.ads.support.NavigationLambda

/** The app's screen transitions: a new screen slides in from the right, the old one out to the left. */
object CommonUtils {
    @JvmStatic
    fun enterTransition(): EnterTransition =
        slideInHorizontally(tween(300)) { NavigationLambda(11).invoke(it) as Int }

    @JvmStatic
    fun exitTransition(): ExitTransition =
        slideOutHorizontally(tween(300)) { NavigationLambda(9).invoke(it) as Int }
}
