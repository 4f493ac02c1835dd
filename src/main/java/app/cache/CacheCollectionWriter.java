package app.cache;

import scope.PieceSelection;
import suspending.ContinuationBase;
import continuation.Continuation2;
import storage.CacheStore;
import result.ActivityHolder;
import intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$cacheCollectionData$$inlined$cacheData$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the collection data as JSON, along with the time it was cached.
public final class CacheCollectionWriter extends ContinuationBase implements Function2 {
    public final Object data;

    public final CacheStore cacheStore;

    public CacheCollectionWriter(CacheStore cacheStore, Object data, Continuation2 continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    /**
     * Ignores value. Each call gets a new writer carrying the same data and the given
     * continuation.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        Object data = this.data;
        CacheCollectionWriter cacheCollectionWriter = new CacheCollectionWriter(cacheStore, data, continuation);
        return cacheCollectionWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        Object result;
        result = ((CacheCollectionWriter) create((PieceSelection) pieceSelection, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CacheStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ActivityHolder.throwOnFailure(result);
        try {
            // Set before collection_cache, so if toJson throws, this time is new while
            // collection_cache keeps its previous contents.
            cacheStore.putLong("collection_cache_time", System.currentTimeMillis());
            // toJson serializes by the given type rather than data's runtime class. Null data is
            // stored as the text "null".
            cacheStore.putString("collection_cache", new Gson().toJson(data, new LocalCache$cacheCollectionData$$inlined$cacheData$1$1().getType()));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
