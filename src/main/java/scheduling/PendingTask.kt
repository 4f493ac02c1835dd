/*
 * Wraps a Kotlin block as a Runnable that runs it once per run call.
 */
package scheduling

/** A task waiting on a handler. */
class PendingTask(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
