/*
 * Lets Java theme code build text styles, a Typography and rounded shapes from plain Long and
 * Float values, converting them to Color, sp and dp here.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Compose constructors for the theme's Java files, which can't pass inline-class arguments. */
object JavaCompose {
    /** A packed Color that is left unspecified, so the text colour comes from its surroundings. */
    @JvmField
    val UNSPECIFIED = Color.Unspecified.value.toLong()

    /**
     * color is a Color's packed bits as a Long; UNSPECIFIED converts back to Color.Unspecified
     * unchanged.
     */
    @JvmStatic
    fun textStyle(color: Long, fontSizeSp: Float, fontWeight: FontWeight, fontFamily: FontFamily) =
        TextStyle(color = Color(color.toULong()), fontSize = fontSizeSp.sp, fontWeight = fontWeight, fontFamily = fontFamily)

    /**
     * Only these three styles are set; the other slots keep Material 3's defaults.
     */
    @JvmStatic
    fun typography(titleLarge: TextStyle, bodyLarge: TextStyle, labelSmall: TextStyle) =
        Typography(titleLarge = titleLarge, bodyLarge = bodyLarge, labelSmall = labelSmall)

    @JvmStatic
    fun roundedCornerShape(dp: Float) = RoundedCornerShape(dp.dp)
}
