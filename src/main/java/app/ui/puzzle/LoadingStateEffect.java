/*
 * Coroutine effect whose invoke builds a fresh copy through create and then runs invokeSuspend,
 * which completes in one pass because the body never suspends.
 */
package app.ui.puzzle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Moves an idle load state to Loading while the loading trigger is true.
public final class LoadingStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadMoreState $viewModel;
    public final State $loadingState;

    public LoadingStateEffect(LoadMoreState viewModel, State state, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
        $loadingState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadingStateEffect($viewModel, $loadingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadingStateEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        // The trigger value is cast to Boolean, so a null value throws NullPointerException on
        // unboxing.
        if ((Boolean) this.$loadingState.getValue()) {
            LoadMoreState viewModel = this.$viewModel;
            // Error and Loading are left alone, and only Idle moves on, through handleLoadState as
            // in kind 0 of GridStateLambda.
            if (viewModel.loadState.getValue() == LoadState.Idle) {
                viewModel.handleLoadState(LoadState.Loading);
            }
        }
        return Unit.INSTANCE;
    }
}
