/*
 * Each instance captures one composable call's three arguments and its change flags, and invoke
 * replays that call on the Composer it is given. The first constructor stores a selector and the
 * three arguments; the second fixes the selector at 8 for ActionButtons. invoke uses the selector
 * to cast the stored objects to the target's parameter types, then calls that target's Show with
 * updated flags. Each branch returns Unit.INSTANCE.
 */
package app.ui.puzzle;

import android.graphics.Rect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.renleria.puzzle.data.model.DailyDetail;
import com.renleria.puzzle.data.model.JigsawDetail;

import startup.AppNavHost;
import startup.UiStateHolder;

import share.ShareItem;
import share.ShareOptions;

import actions.ActionButtons;

import detail.JigsawDetailContent;
import detail.ShareItemBar;
import detail.ViewEventHandler;

import selection.ViewEvent;

import ads.AdViewWrapper;
import ads.AdViewState;

import state.PuzzleState;

import retry.RetryPolicy;

import items.ItemList;

import tasks.TaskScreen;
import tasks.TaskState;

import settings.SettingsPanel;

import panel.PanelState;

import daily.DailyDetailCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables: $$default picks the composable that is called again
// with the stored arguments and updated $$changed flags.
public final class ComposableContentWrapper implements Function2 {
    /**
     * Change flags of the original call; invoke ORs in bit 0 and passes the result through
     * updateChangedFlags, so for example 6 becomes 7 before the update.
     */
    public final int $$changed;
    /**
     * Selector for the target composable. Values 0 to 10 have their own branches, and any other
     * value, for example 11 or -1, reaches the default branch, which calls ShareItemBar.
     */
    public final int $$default;

    /**
     * General constructor: i is the change flags and i2 the selector, with obj, obj2 and obj3
     * stored in that order as f$0, f$1 and f$2.
     */
    public ComposableContentWrapper(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.$$default = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.$$changed = i;
    }

    /**
     * Stored arguments are typed only as Object and each branch casts them, so a selector paired
     * with arguments of the wrong types throws ClassCastException when invoke runs, not when the
     * object is built.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * ActionButtons constructor: function0 goes into f$2 and function02 into f$1. Branch 8 passes
     * f$2 before f$1, so ActionButtons.Show still receives function0 then function02.
     */
    public ComposableContentWrapper(Modifier modifier, Function0 function0, Function0 function02, int i) {
        this.$$default = 8;
        this.f$0 = modifier;
        this.f$2 = function0;
        this.f$1 = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        int i;
        int i2;
        int i3;
        int i4;
        int i5 = this.$$default;
        // obj is the Composer to draw with; arg1 is an Integer whose value is never used.
        Composer composer = (Composer) obj;
        Integer num = (Integer) arg1;
        switch (i5) {
            case 0:
                // getClass() throws NullPointerException when the Integer is null; every branch
                // makes this check before calling its composable.
                num.getClass();
                // Every branch computes its flags with this same expression, whichever local it
                // stores them in.
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LoadStateView.Show((Modifier) this.f$0, (LoadState) this.f$1, (Function0) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AdViewWrapper.Show((AdViewState) this.f$0, (PuzzleState) this.f$1, (LoadMoreState) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ItemList.Show((RetryPolicy) this.f$0, (List) this.f$1, (Function2) this.f$2, composer, i2);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TaskScreen.Show((TaskState) this.f$0, (PuzzleState) this.f$1, (LoadMoreState) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ShareOptions.Show((MutableState) this.f$0, (MutableState) this.f$1, (Function1) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsPanel.Show((MutableState) this.f$0, (PanelState) this.f$1, (Function1) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AppNavHost.Show((UiStateHolder) this.f$0, (NavHostController) this.f$1, (State) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 7:
                num.getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DailyDetailCard.Show((DailyDetail) this.f$0, (Rect) this.f$1, (Function1) this.f$2, composer, i);
                return Unit.INSTANCE;
            case 8:
                num.getClass();
                i3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // f$2 and f$1 are passed in swapped order, undoing the swap made by the second
                // constructor.
                ActionButtons.Show((Modifier) this.f$0, (Function0) this.f$2, (Function0) this.f$1, composer, i3);
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                i4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                JigsawDetailContent.Show((JigsawDetail) this.f$0, (State) this.f$1, (Function0) this.f$2, composer, i4);
                return Unit.INSTANCE;
            case 10:
                num.getClass();
                i4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ViewEventHandler.Show((Modifier) this.f$0, (ViewEvent) this.f$1, (ViewEvent) this.f$2, composer, i4);
                return Unit.INSTANCE;
            default:
                num.getClass();
                i3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Arguments are pulled into locals here, but they are still passed in the order
                // f$0, f$1, f$2, as in every branch except 8.
                ShareItem shareItem = (ShareItem) this.f$1;
                Function0 function0 = (Function0) this.f$2;
                ShareItemBar.Show((Modifier) this.f$0, shareItem, function0, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
