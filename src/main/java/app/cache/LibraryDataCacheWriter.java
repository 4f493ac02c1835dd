package app.cache;

import scope.PieceSelection;
import suspending.ContinuationBase;
import continuation.Continuation2;
import storage.CacheStore;
import result.ActivityHolder;
import intrinsics.CoroutineSingletons;

import com.google.gson.Gson;
import com.renleria.puzzle.data.cache.LocalCache$getLibraryData$$inlined$getCachedData$2$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the library data as JSON under the given key, along with a "_time" timestamp.
public final class LibraryDataCacheWriter extends ContinuationBase implements Function2 {
    public final Object data;

    public final String type;

    /**
     * Writes the same type and type + "_time" keys as CacheLibraryDataWriter, so either writer
     * replaces the other's entry.
     */
    public final CacheStore cacheStore;

    public LibraryDataCacheWriter(CacheStore cacheStore, String type, Object data, Continuation2 continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
        this.type = type;
        this.data = data;
    }

    /**
     * Ignores value and rebuilds the writer from the captured fields for the given continuation.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        String type = this.type;
        Object data = this.data;
        LibraryDataCacheWriter libraryDataCacheWriter = new LibraryDataCacheWriter(cacheStore, type, data, continuation);
        return libraryDataCacheWriter;
    }

    @Override
    public final Object invoke(Object pieceSelection, Object continuation) {
        Object result;
        result = ((LibraryDataCacheWriter) create((PieceSelection) pieceSelection, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object key = type;
        CacheStore cacheStore = this.cacheStore;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ActivityHolder.throwOnFailure(result);
        try {
            // For type "abc" this writes "abc_time", then "abc". A null type gives "null_time". If
            // toJson throws, only the time changes.
            cacheStore.putLong(key + "_time", System.currentTimeMillis());
            cacheStore.putString((String) key, new Gson().toJson(data, new LocalCache$getLibraryData$$inlined$getCachedData$2$1().getType()));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
