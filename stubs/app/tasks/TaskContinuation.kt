// Stand-in for Firebase Remote Config's connection step: a connection made from the installation
// id and token.
package app.tasks

import app.realtime.RealtimeStreamClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class TaskContinuation(
    @JvmField val client: RealtimeStreamClient,
    private val id: Task<String>,
    private val token: Task<String>,
    @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> = Task(listOf(id.result, token.result))
}
