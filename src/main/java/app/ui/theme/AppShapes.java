/*
 * Builds the Material3 Shapes set from five rounded-corner shapes whose radii come from the dp_4
 * through dp_32 dimension resources. The values are read from util.Dimensions once, when the class
 * first initialises, and stay fixed after that.
 */
package app.ui.theme;

import androidx.compose.material3.Shapes;

import ui.dimens.DimenIds;

/**
 * The five radii fill the positional Shapes slots from extra small to extra large, so reordering
 * the arguments changes which components get which corner.
 */
public abstract class AppShapes {
    // dimension resources are divided by the density to get dp values
    public static final Shapes shapes = new Shapes(
            JavaCompose.roundedCornerShape(util.Dimensions.getDimension(DimenIds.dp_4)
                    / util.Dimensions.density),
            JavaCompose.roundedCornerShape(util.Dimensions.getDimension(DimenIds.dp_8)
                    / util.Dimensions.density),
            JavaCompose.roundedCornerShape(util.Dimensions.getDimension(DimenIds.dp_16)
                    / util.Dimensions.density),
            JavaCompose.roundedCornerShape(util.Dimensions.getDimension(DimenIds.dp_24)
                    / util.Dimensions.density),
            JavaCompose.roundedCornerShape(util.Dimensions.getDimension(DimenIds.dp_32)
                    / util.Dimensions.density)
    );
}
