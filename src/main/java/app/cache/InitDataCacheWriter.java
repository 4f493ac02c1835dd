package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getInitData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the init data as JSON, along with the time it was cached.
public final class InitDataCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final PrefsStore cacheStore;

    public InitDataCacheWriter(PrefsStore cacheStore, Object data, Continuation continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitDataCacheWriter(cacheStore, data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A first argument that is not a CoroutineScope fails this cast before anything is
        // written. After the cast it is unused.
        return ((InitDataCacheWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PrefsStore cacheStore = this.cacheStore;
        ResultKt.throwOnFailure(result);
        try {
            // Set after init_data_cache, so a throwing toJson leaves the old time next to the old
            // JSON.
            cacheStore.putString("init_data_cache", new Gson().toJson(data, new LocalCache$getInitData$$inlined$getCachedData$2$1().getType()));
            cacheStore.putLong("init_data_cache_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
