package app.cache;

import scope.PieceSelection;
import suspending.ContinuationBase;
import continuation.Continuation2;
import storage.CacheStore;
import result.ActivityHolder;
import intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$cacheLibraryData$$inlined$cacheData$1$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the library data as JSON under the given key, along with a "_time" timestamp.
public final class CacheLibraryDataWriter extends ContinuationBase implements Function2 {
    public final Object data;

    public final String type;

    /**
     * Shares the type and type + "_time" keys with LibraryDataCacheWriter, so each one overwrites
     * the other's entry.
     */
    public final CacheStore cacheStore;

    public CacheLibraryDataWriter(CacheStore cacheStore, String type, Object data, Continuation2 continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.type = type;
        this.data = data;
    }

    /**
     * Ignores value and copies type and data into a new writer for the given continuation.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        String type = this.type;
        Object data = this.data;
        CacheLibraryDataWriter cacheLibraryDataWriter = new CacheLibraryDataWriter(cacheStore, type, data, continuation);
        return cacheLibraryDataWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        Object result;
        result = ((CacheLibraryDataWriter) create((PieceSelection) pieceSelection, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object key = type;
        CacheStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ActivityHolder.throwOnFailure(result);
        try {
            // For type "abc" the keys are "abc_time" then "abc". A null type yields "null_time". A
            // throwing toJson updates only the time.
            cacheStore.putLong(key + "_time", System.currentTimeMillis());
            cacheStore.putString((String) key, new Gson().toJson(data, new LocalCache$cacheLibraryData$$inlined$cacheData$1$1().getType()));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
