/*
 * Coroutine effect with the same shape as ResetIdleEffect: invoke makes a fresh copy through
 * create, and invokeSuspend runs once without suspending, here forcing the load state to Error.
 */
package app.ui.puzzle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Switches the load state to Error.
public final class SetErrorStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadMoreState $viewModel;

    public SetErrorStateEffect(LoadMoreState viewModel, Continuation continuation) {
        super(2, continuation);
        $viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores obj, the coroutine scope, and carries only the view model into the new
        // instance.
        return new SetErrorStateEffect($viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetErrorStateEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LoadMoreState viewModel = this.$viewModel;
        // The comparison skips the write when Error is already set; like ResetIdleEffect, this
        // sets loadState directly rather than through handleLoadState.
        if (viewModel.loadState.getValue() != LoadState.Error) {
            viewModel.loadState.setValue(LoadState.Error);
        }
        return Unit.INSTANCE;
    }
}
