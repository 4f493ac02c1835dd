package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$cacheCollectionDetail$$inlined$cacheData$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the collection detail as JSON under the given key, along with a "_time" timestamp.
public final class CacheCollectionDetailWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final String id;

    public final PrefsStore cacheStore;

    public CacheCollectionDetailWriter(PrefsStore cacheStore, String id, Object data, Continuation continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.id = id;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheCollectionDetailWriter(cacheStore, id, data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheCollectionDetailWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object key = id;
        PrefsStore cacheStore = this.cacheStore;
        ResultKt.throwOnFailure(result);
        try {
            // The time is written after the JSON, so if toJson throws, the old time stays beside
            // the old JSON. For id "42" the keys are "42_time" and "42".
            cacheStore.putString((String) key, new Gson().toJson(data, new LocalCache$cacheCollectionDetail$$inlined$cacheData$1$1().getType()));
            cacheStore.putLong(key + "_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
