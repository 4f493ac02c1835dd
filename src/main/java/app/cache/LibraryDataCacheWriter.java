/*
 * Turns the held data into JSON with Gson and the Type from the helper's getType(), then writes it
 * to the PrefsStore under the key given by type. A millisecond timestamp follows under that key
 * with "_time" appended. Calling invoke creates a new instance through create and runs
 * invokeSuspend a single time, and any failure is caught, so Unit is the result in every case.
 */
package app.cache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import prefs.PrefsStore;
import kotlin.ResultKt;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getLibraryData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the library data as JSON under the given key, along with a "_time" timestamp.
public final class LibraryDataCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object data;

    public final String type;

    public final PrefsStore cacheStore;

    public LibraryDataCacheWriter(PrefsStore cacheStore, String type, Object data, Continuation continuation) {
        // Arity 2, matching Function2.
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.type = type;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the store, type and data into the new instance, ignoring the value argument.
        return new LibraryDataCacheWriter(cacheStore, type, data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LibraryDataCacheWriter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object key = type;
        PrefsStore cacheStore = this.cacheStore;
        // Rethrows a failed result handed in, before either write.
        ResultKt.throwOnFailure(result);
        try {
            // For type "abc" this writes "abc", then "abc_time". A null type gives "null_time". If
            // toJson throws, nothing changes.
            cacheStore.putString((String) key, new Gson().toJson(data, new LocalCache$getLibraryData$$inlined$getCachedData$2$1().getType()));
            cacheStore.putLong(key + "_time", System.currentTimeMillis());
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Catches failures from toJson and from both writes. A throw from putLong alone leaves
            // the new JSON paired with the previous time.
            return Unit.INSTANCE;
        }
    }
}
