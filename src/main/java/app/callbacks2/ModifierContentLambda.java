/*
 * Captures the arguments of one TabItem call and, when invoked with a Composer, calls TabItem
 * again with them and the stored mask with bit 0 set, returning Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose lambda that calls {@link HomeBarKt#TabItem} again with the captured arguments. */
public final class ModifierContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * flags is a TabItem argument passed through unchanged, while changedBits is the change mask.
     * Both are ints, so constructor argument order alone decides which is which.
     */
    public final int flags;
    public final int index;
    public final boolean enabled;
    public final boolean selected;
    public final int changedBits;

    public ModifierContentLambda(Modifier modifier, int flags, int index, boolean enabled, boolean selected, int changedBits) {
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
        this.enabled = enabled;
        this.selected = selected;
        this.changedBits = changedBits;
    }

    /**
     * The second argument must be a non-null Integer. It is only cast, and the mask actually used
     * comes from changedBits.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer $composer = (Composer) composer;
        ((Integer) integer).getClass();
        int i = this.changedBits;
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        HomeBarKt.TabItem(this.modifier, this.flags, this.index, this.enabled, this.selected, $composer, changed1);
        return Unit.INSTANCE;
    }
}
