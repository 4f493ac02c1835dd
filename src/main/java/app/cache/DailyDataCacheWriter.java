/*
 * Acts as a two-argument coroutine body that writes the daily data to the PrefsStore.
 * invokeSuspend turns data into JSON with a new Gson and the Type from the helper's getType(),
 * then writes the time in milliseconds. invoke routes through create, so each run gets its own
 * instance with the same store and data, and Unit is returned whether or not the writes succeed.
 */
package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getDailyData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the daily data as JSON, along with the time it was cached.
public final class DailyDataCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final PrefsStore cacheStore;

    public DailyDataCacheWriter(PrefsStore cacheStore, Object data, Continuation continuation) {
        // The 2 matches the two parameters of the Function2 invoke.
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument plays no part; only the captured fields are copied.
        return new DailyDataCacheWriter(cacheStore, data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DailyDataCacheWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrefsStore cacheStore = this.cacheStore;
        // A failure result handed in is thrown here, so nothing is stored.
        ResultKt.throwOnFailure(result);
        try {
            cacheStore.putString("daily_cache", new Gson().toJson(data, new LocalCache$getDailyData$$inlined$getCachedData$2$1().getType()));
            // Written after daily_cache, so if toJson throws, daily_cache_time stays as old as
            // daily_cache's earlier JSON.
            cacheStore.putLong("daily_cache_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Catches any Throwable, so a failing putLong leaves fresh JSON under an outdated time
            // and the caller cannot tell failure from success.
            return Unit.INSTANCE;
        }
    }
}
