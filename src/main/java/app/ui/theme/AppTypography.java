/*
 * Assembles the app's text styling: two font families that each map three font resources to
 * normal, medium and bold, five named TextStyles, and a default Material3 Typography. Each style
 * is built once at class initialisation through JavaCompose.textStyle. Its size is read from a
 * dimension resource and converted by CoinRepository.toTextUnit, and its colour is read from
 * AppColors, so touching these fields also initialises AppColors.
 */
package app.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.AndroidFontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ArraysKt;

import repository.CoinRepository;

import com.renleria.puzzle.R.dimen;
import com.renleria.puzzle.R.font;

import ui.dimens.DimenIds;

public abstract class AppTypography {
    /**
     * The styles below request only normal, medium and bold, and each of those weights has its own
     * font file here.
     */
    public static final FontListFontFamily RubikFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{
            AndroidFontKt.Font(font.rubik_regular, FontWeight.Companion.getNormal()),
            AndroidFontKt.Font(font.rubik_medium, FontWeight.Companion.getMedium()),
            AndroidFontKt.Font(font.rubik_bold, FontWeight.Companion.getBold())
    }));
    /**
     * Same weight layout as RubikFontFamily, built from the din font resources.
     */
    public static final FontListFontFamily DinFontFamily = new FontListFontFamily(ArraysKt.asList(new Font[]{
            AndroidFontKt.Font(font.din_regular, FontWeight.Companion.getNormal()),
            AndroidFontKt.Font(font.din_medium, FontWeight.Companion.getMedium()),
            AndroidFontKt.Font(font.din_bold, FontWeight.Companion.getBold())
    }));
    /**
     * Only colour, size resource, weight and family vary between the five styles.
     */
    public static final TextStyle TitleTextStyle = JavaCompose.textStyle(
            AppColors.TextSecondaryColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(dimen.title_text_size)),
            FontWeight.Companion.getMedium(),
            RubikFontFamily
    );
    /**
     * The tab pair shares tab_text_size and differs only in colour (TabSelectedColor aliases
     * WhiteColor) and weight, bold against medium, so selecting a tab never changes its text size.
     */
    public static final TextStyle TabSelectedTextStyle = JavaCompose.textStyle(
            AppColors.TabSelectedColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(dimen.tab_text_size)),
            FontWeight.Companion.getBold(),
            RubikFontFamily
    );
    public static final TextStyle TabTextStyle = JavaCompose.textStyle(
            AppColors.TabColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(dimen.tab_text_size)),
            FontWeight.Companion.getMedium(),
            RubikFontFamily
    );
    public static final TextStyle SettingsItemTextStyle = JavaCompose.textStyle(
            AppColors.TextSecondaryColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(dimen.settings_item_text_size)),
            FontWeight.Companion.getNormal(),
            RubikFontFamily
    );
    /**
     * Unlike SettingsItemTextStyle, this uses its own size resource, medium weight and WhiteColor
     * rather than TextSecondaryColor.
     */
    public static final TextStyle SettingsSwitchTextStyle = JavaCompose.textStyle(
            AppColors.WhiteColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(dimen.settings_item_switch_text_size)),
            FontWeight.Companion.getMedium(),
            RubikFontFamily
    );
    /**
     * Reuses PrimaryVariantColor, which AppColors also exposes as BackgroundColor and ButtonColor,
     * so links carry the same value as those.
     */
    public static final long TextLinkColor = AppColors.PrimaryVariantColor;
    public static final long DividerColor = ColorKt.Color(4286482050L);
    /**
     * Unlike the styles above, these use the default font family and no colour of their own.
     * Sizes run from dp_22 to dp_16 to dp_11.
     */
    public static final Typography DefaultTypography = JavaCompose.typography(
            JavaCompose.textStyle(JavaCompose.UNSPECIFIED, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_22)), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault()),
            JavaCompose.textStyle(JavaCompose.UNSPECIFIED, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_16)), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault()),
            JavaCompose.textStyle(JavaCompose.UNSPECIFIED, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_11)), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault())
    );
}
