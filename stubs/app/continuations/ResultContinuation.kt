// Stand-in for Firebase Remote Config's stream start: hands the connection to the client.
package app.continuations

import app.realtime.RealtimeStreamClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ResultContinuation(
    @JvmField val kind: Int,
    private val client: RealtimeStreamClient,
    private val connection: Task<Any?>
) : Continuation<List<Task<*>>, Any?> {
    override fun then(task: Task<List<Task<*>>>): Any? = client.connections.add(connection.result)
}
