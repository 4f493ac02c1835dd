/*
 * Wraps a ComposableLambdaImpl so one of four layout composables can be called again with it. The
 * wrapper is shaped as a Function2 over a Composer and an Integer. The constructor fixes which
 * layout is used (lambdaIndex) and the caller's changed flags. Each invoke casts the composer,
 * sets bit 1 in the stored flags through updateChangedFlags, calls the chosen layout with the
 * stored content and returns Unit.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.share.ui.ShareLayouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final int lambdaIndex;
    public final ComposableLambdaImpl content;
    /**
     * Flags from the original call. Invoke ORs in 1 before passing them on, so 4 becomes 5.
     */
    public final int changedFlags;

    public ComposableLambdaInvoker(int changedFlags, int lambdaIndex, ComposableLambdaImpl composableLambdaImpl) {
        this.lambdaIndex = lambdaIndex;
        this.content = composableLambdaImpl;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        // lambdaIndex selects which composable is restarted with the content
        switch (lambdaIndex) {
            case 0: {
                Composer composerTyped = (Composer) composer;
                ((Integer) composerChanged).intValue();
                // The incoming Integer is unboxed but not used; only the stored changedFlags, with
                // bit 1 set, reach the layout, so 0 becomes 1.
                int changedFlagsInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                container.Containers.Container(content, composerTyped, changedFlagsInt);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerTyped = (Composer) composer;
                ((Integer) composerChanged).intValue();
                int changedFlagsInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShareLayouts.ShareLayout(content, composerTyped, changedFlagsInt);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composerTyped = (Composer) composer;
                ((Integer) composerChanged).intValue();
                int changedFlagsInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                layout.Layouts.PrimaryLayout(content, composerTyped, changedFlagsInt);
                return Unit.INSTANCE;
            }
            // Any index other than 0, 1 or 2, including negatives, calls SecondaryLayout.
            default: {
                Composer composerTyped = (Composer) composer;
                ((Integer) composerChanged).intValue();
                int changedFlagsInt = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                layout.Layouts.SecondaryLayout(content, composerTyped, changedFlagsInt);
                return Unit.INSTANCE;
            }
        }
    }
}
