package app.cache;

import scope.PieceSelection;
import suspending.ContinuationBase;
import continuation.Continuation2;
import storage.CacheStore;
import result.ActivityHolder;
import intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getDailyData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the daily data as JSON, along with the time it was cached.
public final class DailyDataCacheWriter extends ContinuationBase implements Function2 {
    public final Object data;

    public final CacheStore cacheStore;

    public DailyDataCacheWriter(CacheStore cacheStore, Object data, Continuation2 continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    /**
     * Ignores value. A fresh writer with the same data is bound to the given continuation.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Object data = this.data;
        DailyDataCacheWriter dailyDataCacheWriter = new DailyDataCacheWriter(cacheStore, data, continuation);
        return dailyDataCacheWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        Object result;
        result = ((DailyDataCacheWriter) create((PieceSelection) pieceSelection, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CacheStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ActivityHolder.throwOnFailure(result);
        try {
            // Written before daily_cache, so if toJson throws, daily_cache_time is new while
            // daily_cache keeps its earlier JSON.
            cacheStore.putLong("daily_cache_time", System.currentTimeMillis());
            // Serialized by the given type, not data's runtime class. Null data becomes "null".
            cacheStore.putString("daily_cache", new Gson().toJson(data, new LocalCache$getDailyData$$inlined$getCachedData$2$1().getType()));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
