/*
 * Provides two full-screen column layouts that differ only in background colour: the primary
 * colour and the secondary button colour.
 */
@file:JvmName("Layouts")

package layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** A full-screen column of content on the app's primary colour. */
@Composable
fun PrimaryLayout(content: @Composable () -> Any?) {
    // The colour constant is turned into a ULong and passed to Color as its packed value.
    Column(Modifier.fillMaxSize().background(Color(AppColors.PrimaryColor.toULong()))) {
        // Whatever content returns is ignored.
        content()
    }
}

/** A full-screen column of content on the app's secondary (light) colour. */
@Composable
fun SecondaryLayout(content: @Composable () -> Any?) {
    // Same as PrimaryLayout, but on the secondary button colour.
    Column(Modifier.fillMaxSize().background(Color(AppColors.SecondaryButtonColor.toULong()))) {
        content()
    }
}
