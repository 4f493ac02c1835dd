/*
 * Defines the app's palette as packed Compose colour longs, each built once at class
 * initialisation through ColorKt.Color. Many entries are aliases of earlier fields. Several names
 * therefore hold one stored value, and a change to the source field carries to every alias.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    public static final long PrimaryColor = ColorKt.Color(4285595796L);
    public static final long PrimaryVariantColor = ColorKt.Color(4291369727L);
    public static final long ErrorColor = ColorKt.Color(4294940730L);
    public static final long TransparentColor = ColorKt.Color(0);
    public static final long ShadowColor = ColorKt.Color(2147483648L);
    public static final long ScrimColor = ColorKt.Color(3221225472L);

    /**
     * Shared raw value passed to Color for WhiteColor, OnPrimaryColor, OnSurfaceColor,
     * ContentColor and OutlineColor, so those five always hold the same colour.
     */
    private static final long TextLightColorValue = 4294967295L;
    private static final long TextDarkColor = 4278190080L;

    static {
        // result is not stored
        ColorKt.Color(3758096384L);
    }

    public static final long WhiteColor = ColorKt.Color(TextLightColorValue);
    public static final long BlackColor = ColorKt.Color(TextDarkColor);
    public static final long DisabledColor = ColorKt.Color(4291743438L);
    public static final long ErrorLightColor = ColorKt.Color(4294964732L);
    public static final long OnPrimaryColor = ColorKt.Color(TextLightColorValue);
    /**
     * TextPrimaryColor and TextSecondaryColor are built from the same argument, so they currently
     * compare equal.
     */
    public static final long TextPrimaryColor = ColorKt.Color(4281545523L);
    public static final long TextSecondaryColor = ColorKt.Color(4281545523L);
    public static final long GreyColor = ColorKt.Color(4288256409L);
    public static final long GreyLightColor = GreyColor;
    /**
     * Aliases copy the already initialised value of an earlier field. Static fields initialise top
     * to bottom, so moving an alias above its source would copy the long default of zero instead.
     */
    public static final long BackgroundColor = PrimaryVariantColor;
    public static final long SurfaceColor = ErrorColor;
    public static final long HighlightColor = ColorKt.Color(4294309365L);
    public static final long SecondaryButtonColor = ColorKt.Color(4293848814L);
    public static final long OnSurfaceColor = ColorKt.Color(TextLightColorValue);
    public static final long TextColor = TextSecondaryColor;
    public static final long TabSelectedColor = WhiteColor;
    public static final long TabColor = GreyLightColor;
    public static final long ButtonColor = BackgroundColor;
    public static final long NoneColor = TransparentColor;
    public static final long ContentColor = ColorKt.Color(TextLightColorValue);
    /**
     * ButtonDisabledColor resolves through ButtonColor and BackgroundColor to PrimaryVariantColor.
     */
    public static final long ButtonDisabledColor = ButtonColor;
    public static final long OutlineColor = ColorKt.Color(TextLightColorValue);
    public static final long RippleColor = ColorKt.Color(4289374890L);
}
