/*
 * Draws one row of a theme picker in Compose. Rows given the same MutableState share one
 * selection, so a tap writes this row's dark flag and every row whose flag matches shows as
 * chosen.
 */
@file:JvmName("ThemeKt")

package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** A theme's row: its name, marked while it is the one chosen; a tap chooses it. */
@Composable
fun ThemeRow(item: ThemeItem, isDarkTheme: MutableState<Boolean>) {
    Row(
        Modifier.fillMaxWidth().clickable { isDarkTheme.value = item.dark }.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button and the whole row both write the same value, so a tap on either one selects.
        RadioButton(isDarkTheme.value == item.dark, { isDarkTheme.value = item.dark })
        Text(item.name, color = Color(AppColors.TextPrimaryColor.toULong()))
    }
}
