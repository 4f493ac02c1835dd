/*
 * Holds one recomposition request made of a case number, two captured arguments and the caller's
 * change mask. When the Compose runtime invokes it with a Composer, it calls the composable picked
 * by the case number again with the same two arguments. Each branch casts the stored objects to
 * the types its target expects, sets bit 0 of the stored mask, passes it through
 * RecomposeScopeImplKt.updateChangedFlags, and then returns Unit. The invoke arguments supply only
 * the Composer, and the mask always comes from the stored field.
 */
package app.callbacks2;

import app.debug.DebugPanelKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.renleria.puzzle.bean.BannerBean;
import com.renleria.puzzle.game.core.PieceGroup;

import app.share.ui.LoadMoreKt;
import app.share.ui.ShareItemKt;

import app.ui.puzzle.LoadMoreState;
import app.cyvomex.CyvoMexKt;
import app.ratedialog.RateUsDialogKt;
import coins.CoinViewModel;
import app.puzzle.state.ScreenUiState;
import pieces.PieceMover;
import app.navscreen.NavScreen;
import app.hostscreen.HostScreen;
import app.banner.BannerKt;
import app.selection.SelectionKt;
import app.theme.ThemeItem;
import app.theme.ThemeKt;
import app.daily.DailyCompletionKt;
import app.transition.TransitionScopesKt;

import app.board.PieceListKt;
import app.board.PieceTrayKt;
import app.board.ProgressIndicatorKt;
import app.board.PieceGroupViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls again one of several composables, picked by {@code caseId},
 * with the two captured arguments.
 */
public final class ComposeInvoker implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 17 each have their own target, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int caseId;
    /**
     * First captured argument. A non-null value of a type other than the one the selected branch
     * casts to makes invoke throw ClassCastException.
     */
    public final Object first;
    /**
     * Second captured argument, under the same type rule as the first.
     */
    public final Object second;
    /**
     * Change mask recorded when the composable first ran. It is reused, with bit 0 set, on every
     * call to invoke.
     */
    public final int changedFlags;

    /**
     * caseId comes last in the parameter list, after the mask, so a call site that swaps the two
     * ints silently picks a different branch.
     */
    public ComposeInvoker(Object first, Object second, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * The first parameter must be a Composer and the second an Integer. The Integer is only cast
     * and then dropped, so a null or a non-Integer value throws before any composable runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch follows the same steps: cast the captured objects, cast the composer,
        // derive the mask, then call the target. Branches differ only in the types they cast to
        // and the function they call.
        switch (this.caseId) {
            case 0:
                NavController arg0$navController = (NavController) this.first;
                HomeTab[] arg1$tabs = (HomeTab[]) this.second;
                Composer arg2$composer = (Composer) composer;
                ((Integer) changed).intValue();
                int arg3$changed = changedFlags;

                // Worked example: a stored mask of 6 becomes 6 | 1 = 7 before updateChangedFlags
                // adjusts it. Bit 0 is set on every branch, which marks the restarted call as
                // forced rather than skipped.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(arg3$changed | 1);
                HomeBarKt.HomeBottomBar(arg0$navController, arg1$tabs, arg2$composer, changed2);
                return Unit.INSTANCE;
            case 1:
                NavScreen this$0 = (NavScreen) this.first;
                NavHostController it = (NavHostController) this.second;
                Composer $composer = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed = changedFlags;
                int changed3 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                // Cases 1 and 14 call Content as an instance method on the captured screen object,
                // so first is the receiver and only second travels as an argument.
                this$0.Content(it, $composer, changed3);
                return Unit.INSTANCE;
            case 2:
                Function0 arg0$onClick = (Function0) this.first;
                Function1 arg1$onTabSelected = (Function1) this.second;
                Composer arg2$composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                int arg3$changed2 = changedFlags;
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(arg3$changed2 | 1);
                DebugPanelKt.DebugPanel(arg0$onClick, arg1$onTabSelected, arg2$composer2, changed4);
                return Unit.INSTANCE;
            case 3:
                CoinViewModel arg0$vm = (CoinViewModel) this.first;
                MutableState arg1$showTip = (MutableState) this.second;
                Composer arg2$composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int arg3$changed3 = changedFlags;
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(arg3$changed3 | 1);
                CyvoMexKt.CoinUnlockEffect(arg0$vm, arg1$showTip, arg2$composer3, changed5);
                return Unit.INSTANCE;
            case 4:
                BannerBean this$02 = (BannerBean) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer $composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed2 = changedFlags;
                int changed6 = RecomposeScopeImplKt.updateChangedFlags($changed2 | 1);
                // Case 4 passes the captured BannerBean as BannerItem's first argument and the
                // Modifier as its second, not as a receiver.
                BannerKt.BannerItem(this$02, modifier, $composer2, changed6);
                return Unit.INSTANCE;
            case 5:
                MutableState $selected = (MutableState) this.first;
                ScreenUiState it2 = (ScreenUiState) this.second;
                Composer $composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed3 = changedFlags;
                int changed7 = RecomposeScopeImplKt.updateChangedFlags($changed3 | 1);
                // Case 5 passes the MutableState object itself, so the callee gets the state
                // holder rather than the value it held at capture.
                SelectionKt.SelectionContent($selected, it2, $composer3, changed7);
                return Unit.INSTANCE;
            case 6:
                ThemeItem it3 = (ThemeItem) this.first;
                MutableState $isDarkTheme = (MutableState) this.second;
                Composer $composer4 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed4 = changedFlags;
                int changed8 = RecomposeScopeImplKt.updateChangedFlags($changed4 | 1);
                ThemeKt.ThemeRow(it3, $isDarkTheme, $composer4, changed8);
                return Unit.INSTANCE;
            case 7:
                LoadMoreState loadMoreState = (LoadMoreState) this.first;
                Modifier modifier2 = (Modifier) this.second;
                Composer $composer5 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed5 = changedFlags;
                int changed9 = RecomposeScopeImplKt.updateChangedFlags($changed5 | 1);
                LoadMoreKt.LoadMoreFooter(loadMoreState, modifier2, $composer5, changed9);
                return Unit.INSTANCE;
            case 8:
                String targetPackage = (String) this.first;
                Function0 shareToClick = (Function0) this.second;
                Composer $composer6 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed6 = changedFlags;
                int changed10 = RecomposeScopeImplKt.updateChangedFlags($changed6 | 1);
                ShareItemKt.ShareToButton(targetPackage, shareToClick, $composer6, changed10);
                return Unit.INSTANCE;
            case 9:
                State allDailyCompletedInThisMonth$delegate = (State) this.first;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.second;
                Composer $composer7 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed7 = changedFlags;
                int changed11 = RecomposeScopeImplKt.updateChangedFlags($changed7 | 1);
                // Case 9 likewise passes the State object itself, not its value, together with a
                // ComposableLambdaImpl content block.
                DailyCompletionKt.MonthCompletedContainer(allDailyCompletedInThisMonth$delegate, content, $composer7, changed11);
                return Unit.INSTANCE;
            case 10:
                MutableState showRateDialog = (MutableState) this.first;
                Function1 onRatedWithStars = (Function1) this.second;
                Composer $composer8 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed8 = changedFlags;
                int changed12 = RecomposeScopeImplKt.updateChangedFlags($changed8 | 1);
                // Case 10 hands showRateUsDialog the MutableState object and the Function1
                // callback exactly as captured.
                RateUsDialogKt.showRateUsDialog(showRateDialog, onRatedWithStars, $composer8, changed12);
                return Unit.INSTANCE;
            case 11:
                Function0 onHandled = (Function0) this.first;
                MutableIntState hoverStar = (MutableIntState) this.second;
                Composer $composer9 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed9 = changedFlags;
                int changed13 = RecomposeScopeImplKt.updateChangedFlags($changed9 | 1);
                // Case 11 passes a MutableIntState holder, not a plain int, to RateUsContent.
                RateUsDialogKt.RateUsContent(onHandled, hoverStar, $composer9, changed13);
                return Unit.INSTANCE;
            case 12:
                SharedTransitionScope this$03 = (SharedTransitionScope) this.first;
                ComposableLambdaImpl content2 = (ComposableLambdaImpl) this.second;
                Composer $composer10 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed10 = changedFlags;
                int changed14 = RecomposeScopeImplKt.updateChangedFlags($changed10 | 1);
                // Cases 12 and 13 pair a scope object with a ComposableLambdaImpl content block.
                // The scope is an ordinary first argument to the provider function.
                TransitionScopesKt.ProvideSharedTransitionScope(this$03, content2, $composer10, changed14);
                return Unit.INSTANCE;
            case 13:
                AnimatedContentScope this$04 = (AnimatedContentScope) this.first;
                ComposableLambdaImpl content3 = (ComposableLambdaImpl) this.second;
                Composer $composer11 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed11 = changedFlags;
                int changed15 = RecomposeScopeImplKt.updateChangedFlags($changed11 | 1);
                TransitionScopesKt.ProvideAnimatedContentScope(this$04, content3, $composer11, changed15);
                return Unit.INSTANCE;
            case 14:
                HostScreen this$05 = (HostScreen) this.first;
                NavHostController it4 = (NavHostController) this.second;
                Composer $composer12 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed12 = changedFlags;
                int changed16 = RecomposeScopeImplKt.updateChangedFlags($changed12 | 1);
                this$05.Content(it4, $composer12, changed16);
                return Unit.INSTANCE;
            case 15:
                PieceMover mover = (PieceMover) this.first;
                LazyListState listState = (LazyListState) this.second;
                Composer arg2$composer4 = (Composer) composer;
                ((Integer) changed).intValue();
                int arg3$changed4 = changedFlags;
                int changed17 = RecomposeScopeImplKt.updateChangedFlags(arg3$changed4 | 1);
                // Cases 15 and 16 both take a PieceMover first, but the second differs: a
                // LazyListState here and a SnapshotStateList for PieceTray.
                PieceListKt.PieceList(mover, listState, arg2$composer4, changed17);
                return Unit.INSTANCE;
            case 16:
                PieceMover arg0$mover = (PieceMover) this.first;
                SnapshotStateList arg1$items = (SnapshotStateList) this.second;
                Composer arg2$composer5 = (Composer) composer;
                ((Integer) changed).intValue();
                int arg3$changed5 = changedFlags;
                int changed18 = RecomposeScopeImplKt.updateChangedFlags(arg3$changed5 | 1);
                PieceTrayKt.PieceTray(arg0$mover, arg1$items, arg2$composer5, changed18);
                return Unit.INSTANCE;
            case 17:
                Modifier modifier3 = (Modifier) this.first;
                PieceGroup group = (PieceGroup) this.second;
                Composer $composer13 = (Composer) composer;
                ((Integer) changed).intValue();
                int $changed13 = changedFlags;
                int changed19 = RecomposeScopeImplKt.updateChangedFlags($changed13 | 1);
                // Case 17 reverses the usual order, with the Modifier first and the PieceGroup
                // second.
                PieceGroupViewKt.PieceGroupView(modifier3, group, $composer13, changed19);
                return Unit.INSTANCE;
            // Reached for caseId 18 and for any value outside 0 to 17. An unexpected case number
            // therefore ends in ProgressIndicator, or in a ClassCastException if the captured
            // objects are of other types.
            default:
                InfiniteTransition.TransitionAnimationState progressAnim = (InfiniteTransition.TransitionAnimationState) this.first;
                Modifier modifier4 = (Modifier) this.second;
                Composer $composer14 = (Composer) composer;
                ((Integer) changed).getClass();
                int $changed14 = changedFlags;
                int changed20 = RecomposeScopeImplKt.updateChangedFlags($changed14 | 1);
                ProgressIndicatorKt.ProgressIndicator(progressAnim, modifier4, $composer14, changed20);
                // Every branch returns Unit.INSTANCE, so callers of invoke get the same result
                // whichever target ran.
                return Unit.INSTANCE;
        }
    }
}
