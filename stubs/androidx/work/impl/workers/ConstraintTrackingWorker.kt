// Stand-in for WorkManager's constraint-tracking worker: its lock, whether constraints are unmet,
// and its result future.
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

class ConstraintTrackingWorker {
    @JvmField val iIlIi1LIli = Any()
    @JvmField var I1iIIilLII1ii = false
    @JvmField val future = SettableFuture<ListenableWorker.Result>()
}
