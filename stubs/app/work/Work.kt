// Stand-ins for Crashlytics' background worker and worker pool: their queues keep the tasks
// submitted (run by the caller when it wants); and an SDK's work item with its delegate.
package app.work

class TaskQueue {
    @JvmField val submitted = ArrayList<Runnable>()

    fun submit(task: Runnable) { submitted.add(task) }
}

class BackgroundWorker {
    @JvmField val executor = TaskQueue()
}

class WorkerPool {
    @JvmField val queue = TaskQueue()
}

fun interface WorkDelegate {
    fun execute()
}

class WorkItem(@JvmField val delegate: WorkDelegate)
