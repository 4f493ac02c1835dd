package app.ui.puzzle;

import selection.PieceSelection;

import coroutines.ContinuationBase;

import results.ActivityHolder;

import continuations.Continuation2;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Switches the load state to Error.
public final class SetErrorStateEffect extends ContinuationBase implements Function2 {
    public final LoadMoreState $viewModel;

    public SetErrorStateEffect(LoadMoreState viewModel, Continuation2 continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetErrorStateEffect($viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetErrorStateEffect) create((PieceSelection) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ActivityHolder.throwIfFailed(result);
        LoadMoreState viewModel = this.$viewModel;
        // Skips the write when the state is already Error, so observers see no repeated value.
        if (viewModel.loadState.getValue() != LoadState.Error) {
            // Assigned directly, without going through handleLoadState as LoadingStateEffect does.
            viewModel.loadState.setValue(LoadState.Error);
        }
        return Unit.INSTANCE;
    }
}
