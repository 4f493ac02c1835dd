/*
 * Runs as a two-argument coroutine body. invokeSuspend serializes the held data with Gson, using
 * the generic Type from the helper's getType(), and saves the JSON and a millisecond timestamp in
 * the PrefsStore under fixed keys. invoke makes a fresh instance through create and runs it once,
 * and every path returns Unit, failures included.
 */
package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$cacheCollectionData$$inlined$cacheData$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the collection data as JSON, along with the time it was cached.
public final class CacheCollectionWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final PrefsStore cacheStore;

    public CacheCollectionWriter(PrefsStore cacheStore, Object data, Continuation continuation) {
        // The 2 is the arity that the Function2 invoke fulfils.
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and the new instance carries the same store and data.
        return new CacheCollectionWriter(cacheStore, data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheCollectionWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrefsStore cacheStore = this.cacheStore;
        // A failed result passed in is rethrown here, before any write is made.
        ResultKt.throwOnFailure(result);
        try {
            cacheStore.putString("collection_cache", new Gson().toJson(data, new LocalCache$cacheCollectionData$$inlined$cacheData$1$1().getType()));
            // Set after collection_cache, so if toJson throws, this time stays as old as
            // collection_cache's previous contents.
            cacheStore.putLong("collection_cache_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any Throwable from toJson or either write is swallowed here. If only putLong throws,
            // the new JSON stays beside the old time, and the caller still gets Unit.
            return Unit.INSTANCE;
        }
    }
}
