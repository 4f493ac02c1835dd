package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$cacheCollectionData$$inlined$cacheData$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the collection data as JSON, along with the time it was cached.
public final class CacheCollectionWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final PrefsStore cacheStore;

    public CacheCollectionWriter(PrefsStore cacheStore, Object data, Continuation continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    /**
     * Ignores value. Each call gets a new writer carrying the same data and the given
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Object data = this.data;
        CacheCollectionWriter cacheCollectionWriter = new CacheCollectionWriter(cacheStore, data, continuation);
        return cacheCollectionWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        Object result;
        result = ((CacheCollectionWriter) create((CoroutineScope) pieceSelection, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrefsStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // toJson serializes by the given type rather than data's runtime class. Null data is
            // stored as the text "null".
            cacheStore.putString("collection_cache", new Gson().toJson(data, new LocalCache$cacheCollectionData$$inlined$cacheData$1$1().getType()));
            // Set after collection_cache, so if toJson throws, this time stays as old as
            // collection_cache's previous contents.
            cacheStore.putLong("collection_cache_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
