package app.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.ILIlLiLl1I_2;

import repository.CoinRepository;

import resources.Dimens;
import resources.Fonts;

import ui.dimens.DimenIds;

/**
 * Every size is read through util.Dimensions once, when this class loads. Later changes to those
 * dimensions are not picked up.
 */
public abstract class AppTypography {
    /**
     * Styles select a font from this list by FontWeight. The weights used in the styles below must
     * stay among these three.
     */
    public static final FontListFontFamily RubikFontFamily = new FontListFontFamily(ILIlLiLl1I_2.IlLL11iiiIlLL(new Font[]{
            FontKt.i1lLLiILI(Fonts.rubik_regular, FontWeight.Il1iIlL1L, 2, 4),
            FontKt.i1lLLiILI(Fonts.rubik_medium, FontWeight.Il1LL1lLLIl, 2, 4),
            FontKt.i1lLLiILI(Fonts.rubik_bold, FontWeight.il1I1IlL11, 2, 4)
    }));
    public static final FontListFontFamily DinFontFamily = new FontListFontFamily(ILIlLiLl1I_2.IlLL11iiiIlLL(new Font[]{
            FontKt.i1lLLiILI(Fonts.din_regular, FontWeight.Il1iIlL1L, 2, 4),
            FontKt.i1lLLiILI(Fonts.din_medium, FontWeight.Il1LL1lLLIl, 2, 4),
            FontKt.i1lLLiILI(Fonts.din_bold, FontWeight.il1I1IlL11, 2, 4)
    }));
    /**
     * All five styles share the same trailing arguments. Only colour, size resource, weight and
     * family vary between them.
     */
    public static final TextStyle TitleTextStyle = new TextStyle(
            AppColors.TextSecondaryColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(Dimens.title_text_size)),
            FontWeight.Il1LL1lLLIl,
            RubikFontFamily,
            0L, 0, 0L, 16777176
    );
    /**
     * The selected and unselected tab styles share tab_text_size. Switching tabs changes colour
     * and weight but not font size.
     */
    public static final TextStyle TabSelectedTextStyle = new TextStyle(
            AppColors.TabSelectedColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(Dimens.tab_text_size)),
            FontWeight.il1I1IlL11,
            RubikFontFamily,
            0L, 0, 0L, 16777176
    );
    public static final TextStyle TabTextStyle = new TextStyle(
            AppColors.TabColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(Dimens.tab_text_size)),
            FontWeight.Il1LL1lLLIl,
            RubikFontFamily,
            0L, 0, 0L, 16777176
    );
    public static final TextStyle SettingsItemTextStyle = new TextStyle(
            AppColors.TextSecondaryColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(Dimens.settings_item_text_size)),
            FontWeight.Il1iIlL1L,
            RubikFontFamily,
            0L, 0, 0L, 16777176
    );
    public static final TextStyle SettingsSwitchTextStyle = new TextStyle(
            AppColors.WhiteColor,
            CoinRepository.toTextUnit(util.Dimensions.getDimension(Dimens.settings_item_switch_text_size)),
            FontWeight.Il1LL1lLLIl,
            RubikFontFamily,
            0L, 0, 0L, 16777176
    );
    /**
     * This takes whatever PrimaryVariantColor holds when AppColors loads, so it changes along with
     * that colour.
     */
    public static final long TextLinkColor = AppColors.PrimaryVariantColor;
    public static final long DividerColor = ColorKt.Color(4286482050L);
    /**
     * Unlike the styles above, these use FontFamily.ILIlLiLl1I, colour 0L and a different trailing
     * value. Sizes run from dp_22 to dp_16 to dp_11.
     */
    public static final Typography DefaultTypography = new Typography(
            new TextStyle(0L, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_22)), FontWeight.Il1LL1lLLIl, FontFamily.ILIlLiLl1I, 0L, 0, 0L, 16777177),
            new TextStyle(0L, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_16)), FontWeight.Il1LL1lLLIl, FontFamily.ILIlLiLl1I, 0L, 0, 0L, 16777177),
            new TextStyle(0L, CoinRepository.toTextUnit(util.Dimensions.getDimension(DimenIds.dp_11)), FontWeight.Il1LL1lLLIl, FontFamily.ILIlLiLl1I, 0L, 0, 0L, 16777177),
            15807
    );
}
