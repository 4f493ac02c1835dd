// Stand-in for WorkManager's constraint-tracking worker: its lock, whether constraints are unmet,
// and its result future.
package androidx.work.impl.workers

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

class ConstraintTrackingWorker {
    @JvmField val lock = Any()
    @JvmField var areConstraintsUnmet = false
    @JvmField val future = SettableFuture<ListenableWorker.Result>()
}
