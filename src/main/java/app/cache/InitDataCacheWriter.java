package app.cache;

import scope.PieceSelection;
import suspending.ContinuationBase;
import continuation.Continuation2;
import storage.CacheStore;
import result.ActivityHolder;
import intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getInitData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the init data as JSON, along with the time it was cached.
public final class InitDataCacheWriter extends ContinuationBase implements Function2 {
    public final Object data;

    public final CacheStore cacheStore;

    public InitDataCacheWriter(CacheStore cacheStore, Object data, Continuation2 continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Object data = this.data;
        InitDataCacheWriter initDataCacheWriter = new InitDataCacheWriter(cacheStore, data, continuation);
        return initDataCacheWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        // A first argument that is not a PieceSelection fails this cast before anything is
        // written. After the cast it is unused.
        Object result;
        result = ((InitDataCacheWriter) create((PieceSelection) pieceSelection, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CacheStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ActivityHolder.throwOnFailure(result);
        try {
            // Set before init_data_cache, so a throwing toJson leaves a new time next to the old
            // JSON.
            cacheStore.putLong("init_data_cache_time", System.currentTimeMillis());
            cacheStore.putString("init_data_cache", new Gson().toJson(data, new LocalCache$getInitData$$inlined$getCachedData$2$1().getType()));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
