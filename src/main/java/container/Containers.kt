/*
 * Wraps content in a box that fills the screen on AppColors.BackgroundColor. The file JvmName lets
 * Java call it as Containers.Container.
 */
@file:JvmName("Containers")

package container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** A full-screen box on the app's background colour holding content. */
@Composable
fun Container(content: @Composable () -> Any?) {
    Box(Modifier.fillMaxSize().background(Color(AppColors.BackgroundColor.toULong()))) {
        content()
    }
}
