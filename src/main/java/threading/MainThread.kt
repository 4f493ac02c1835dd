/*
 * Posts runnables to the main looper after a delay, creating the Handler on first use.
 */
package threading

import android.os.Handler
import android.os.Looper

object MainThread {
    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(delay: Long, task: Runnable) {
        handler.value.postDelayed(task, delay)
    }
}
