// Stand-ins for Crashlytics' flag store (keeps its flags) and its client, down to the user data:
// the user id as a marked reference and the worker pool.
package app.report

import app.work.WorkerPool
import java.util.concurrent.atomic.AtomicMarkableReference

class FlagStore {
    @JvmField val flags = HashMap<String?, Boolean>()

    fun setFlag(name: String?, value: Boolean) { flags[name] = value }
}

class UserData(@JvmField val markedValue: Any, @JvmField val executor: Any) {
    constructor() : this(AtomicMarkableReference<Any?>(null, false), WorkerPool())
}

class ReportController(@JvmField val eventHolder: UserData)

class ReportClient(@JvmField val controller: ReportController)
