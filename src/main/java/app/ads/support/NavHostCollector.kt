/*
 * Passes a non-null NavEvents source to a NavEventCollector built from 2, the activity and the nav
 * host controller.
 */
package app.ads.support

import android.app.Activity
import androidx.navigation.NavHostController

import app.puzzle.ui.NavEventCollector
import navevents.NavEvents

suspend fun NavPollThread(
    events: NavEvents?,
    navController: Activity,
    navHostController: NavHostController
) {
    events?.collect(NavEventCollector(2, navController, navHostController))
}
