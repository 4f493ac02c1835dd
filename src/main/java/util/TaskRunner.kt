/*
 * Debounces main-thread work per key. post stores the new runnable under its key, removes the one
 * it replaces and schedules the new one; the new one unregisters itself just before running.
 */
package util

import android.os.Handler
import android.os.Looper
import common.TaskKey

/** Runs a block on the main thread after a delay; a new post under the same key replaces the last. */
object TaskRunner {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val tasks = HashMap<TaskKey, Runnable>()

    @JvmStatic
    fun post(key: TaskKey, delay: Long = 16L, block: () -> Unit) {
        val task = Runnable {
            synchronized(tasks) { tasks.remove(key) }
            block()
        }
        // put returns the runnable it replaces, so posting one key twice within 16 ms runs only
        // the second block.
        synchronized(tasks) { tasks.put(key, task) }?.let { handler.removeCallbacks(it) }
        handler.postDelayed(task, delay)
    }

    /** Drops the pending block of [key]; with [run] it runs it now instead. */
    @JvmStatic
    fun cancel(key: TaskKey, run: Boolean) {
        val task = synchronized(tasks) { tasks.remove(key) } ?: return
        handler.removeCallbacks(task)
        // Here the block runs on the calling thread, which need not be the main thread.
        if (run) task.run()
    }
}
