/*
 * Supplies the composable content for navigation destinations shown without transition animation.
 * Each of the four shared instances maps its caseIndex to one screen's Content call and passes
 * along the current Composer. Indexes 0, 1 and 2 select the primary, secondary and tertiary
 * screens, and any other index falls through to the quaternary screen.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

import primaryscreen.PrimaryScreen
import quaternaryscreen.QuaternaryScreen
import secondaryscreen.SecondaryScreen
import tertiaryscreen.TertiaryScreen

// Content of a composableNoAnim destination; caseIndex selects which screen is shown.
class NoAnimTransitionLambda(@JvmField val caseIndex: Int) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * scope, entry and changed are not used, and every screen receives 0 as its first argument.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                PrimaryScreen.Content(0, composer)
            }

            1 -> {
                SecondaryScreen.Content(0, composer)
            }

            2 -> {
                TertiaryScreen.Content(0, composer)
            }

            else -> {
                QuaternaryScreen.Content(0, composer)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE_CASE_0 = NoAnimTransitionLambda(0)
        @JvmField
        val INSTANCE_CASE_1 = NoAnimTransitionLambda(1)
        @JvmField
        val INSTANCE_CASE_2 = NoAnimTransitionLambda(2)
        @JvmField
        val INSTANCE_CASE_3 = NoAnimTransitionLambda(3)
    }
}
