package app.ui.puzzle;

import selection.PieceSelection;

import coroutines.ContinuationBase;

import results.ActivityHolder;

import continuations.Continuation2;

import intrinsics.CoroutineSingletons;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Moves an idle load state to Loading while the loading trigger is true.
public final class LoadingStateEffect extends ContinuationBase implements Function2 {
    public final LoadMoreState $viewModel;
    public final State $loadingState;

    public LoadingStateEffect(LoadMoreState viewModel, State state, Continuation2 continuation) {
        super(2, continuation);
        $viewModel = viewModel;
        $loadingState = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new LoadingStateEffect($viewModel, $loadingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through create and runs it once with Unit.
        return ((LoadingStateEffect) create((PieceSelection) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ActivityHolder.throwIfFailed(result);
        // The trigger is read when the effect runs, not when it was created.
        if ((Boolean) this.$loadingState.getValue()) {
            LoadMoreState viewModel = this.$viewModel;
            // Only Idle moves to Loading, so a load already running or in Error is left as it is.
            if (viewModel.loadState.getValue() == LoadState.Idle) {
                viewModel.handleLoadState(LoadState.Loading);
            }
        }
        return Unit.INSTANCE;
    }
}
