/*
 * Builds a one-line memory and thread report, logs it, and keeps it in lastReport until the next
 * trigger.
 */
package diagnostics

import android.util.Log

/** A snapshot of the app's memory, logged on demand from the debug screen. */
object Diagnostics {
    @JvmStatic
    var lastReport = ""
        private set

    @JvmStatic
    fun trigger() {
        val runtime = Runtime.getRuntime()
        // Used heap is total minus free memory. Integer division truncates both figures to whole
        // MB.
        lastReport = "heap ${(runtime.totalMemory() - runtime.freeMemory()) / 1048576} / ${runtime.maxMemory() / 1048576} MB, " +
            "threads ${Thread.activeCount()}"
        Log.i("Diagnostics", lastReport)
    }
}
