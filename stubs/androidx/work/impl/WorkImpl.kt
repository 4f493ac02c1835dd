// Stand-ins for WorkManager's internal processor and worker wrapper (not reachable outside
// WorkManager): the processor keeps the executions it is told of.
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture

class Processor {
    @JvmField val executed = ArrayList<Pair<WorkGenerationalId, Boolean>>()

    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean) { executed.add(id to needsReschedule) }
}

class WorkerWrapper(@JvmField val future: SettableFuture<*>)
