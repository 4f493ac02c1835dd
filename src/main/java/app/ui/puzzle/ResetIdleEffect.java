/*
 * Coroutine effect that runs straight through without suspending: invoke builds a fresh copy with
 * create, and invokeSuspend writes Idle into the view model's load state.
 */
package app.ui.puzzle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Puts the load state back to Idle.
public final class ResetIdleEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadMoreState $viewModel;

    public ResetIdleEffect(LoadMoreState viewModel, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetIdleEffect($viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetIdleEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        LoadMoreState viewModel = this.$viewModel;
        // Sets loadState directly instead of going through handleLoadState, and skips the write
        // when the state is already Idle, so running the effect twice leaves the same result.
        if (viewModel.loadState.getValue() != LoadState.Idle) {
            viewModel.loadState.setValue(LoadState.Idle);
        }
        return Unit.INSTANCE;
    }
}
