/*
 * Draws a share button named after a target app. The label is looked up through the package
 * manager once per package. If the lookup throws, for example because the app is absent, the
 * package name itself is shown.
 */
@file:JvmName("ShareItemKt")

package app.share.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/** A button sharing to the app [targetPackage]: labelled with that app's name where it is installed. */
@Composable
fun ShareToButton(targetPackage: String, onClick: () -> Unit) {
    val context = LocalContext.current
    val label = remember(targetPackage) {
        runCatching {
            val pm = context.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(targetPackage, 0)).toString()
        }.getOrDefault(targetPackage)
    }
    Button(onClick) { Text(label) }
}
