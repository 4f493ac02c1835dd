// Stand-in for WorkManager's ListenableWorker (its AAR is not on the class path): its foreground
// info future and its results.
package androidx.work

import com.google.common.util.concurrent.ListenableFuture

abstract class ListenableWorker {
    abstract val foregroundInfoAsync: ListenableFuture<Any>

    abstract class Result {
        class Retry : Result()
    }
}
