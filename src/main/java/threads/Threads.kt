/*
 * Built on first read from StartupTask's result; the cast fails if that result is not a
 * HandlerThread.
 */
package threads

import android.os.HandlerThread
import app.setup.StartupTask

/** The app's background thread (StartupTask 14 starts it). */
object Threads {
    val backgroundThread: HandlerThread by lazy { StartupTask(14)() as HandlerThread }
}
