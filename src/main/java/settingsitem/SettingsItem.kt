/*
 * Draws one settings row, and offers an entry point for callers that pass a composer. That entry
 * point packs the icon, label and click into a Triple and hands them to composeWith. The block
 * unpacks them into the composable Item, with a lambda that calls the given click.
 */
package settingsitem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.ui.Image
import app.ui.modifier.appClickable
import app.ui.theme.AppColors
import com.renleria.puzzle.R

/** A settings row: icon, label and a pressable line. */
object SettingsItem {
    /** The row as the compiled settings content calls it, with its composer. */
    @JvmName("itemIn")
    @Suppress("UNUSED_PARAMETER")
    fun Item(iconRes: Int, labelRes: Int, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        content.composeWith(Triple(iconRes, labelRes, onClick), composer) { (icon, label, click) -> Item(icon, label) { click() } }

    @Composable
    fun Item(iconRes: Int, labelRes: Int, onClick: () -> Any?) {
        // The height comes from a dimension resource and the whole row is pressable. The
        // horizontal padding lies inside the press area.
        Row(
            Modifier.fillMaxWidth().height(dimensionResource(R.dimen.settings_item_height))
                .appClickable { onClick() }.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon id of 0 means no icon and no spacer, so the label starts right at the
            // padding.
            if (iconRes != 0) {
                Image(iconRes, Modifier.size(dimensionResource(R.dimen.settings_item_icon_size)))
                Spacer(Modifier.width(12.dp))
            }
            // weight 1f stretches the label across the free width and pushes the arrow to the end.
            // The dimension's dp value is used as an sp size.
            Text(
                stringResource(labelRes), Modifier.weight(1f),
                color = Color(AppColors.TextSecondaryColor.toULong()),
                fontSize = dimensionResource(R.dimen.settings_item_text_size).value.sp
            )
            Text(">", color = Color(AppColors.GreyLightColor.toULong()), fontSize = 16.sp)
        }
    }
}
