/*
 * Posts the task to the main looper and waits from + delay minus now, never below zero. Example:
 * with from 1000, delay 500 and now 1200, it waits 300 ms; with now at 1600, it posts at once.
 */
package app.puzzle.task

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread at [from] + [delay] ms; [kind] is the caller's tag. */
object TaskScheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @Suppress("UNUSED_PARAMETER")
    fun schedule(from: Long, delay: Long, task: () -> Unit, kind: Int) {
        handler.postDelayed({ task() }, (from + delay - System.currentTimeMillis()).coerceAtLeast(0L))
    }
}
