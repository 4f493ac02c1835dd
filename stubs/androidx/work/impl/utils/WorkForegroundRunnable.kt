// Stand-in for WorkManager's foreground runnable: its own future and its worker.
package androidx.work.impl.utils

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

class WorkForegroundRunnable(@JvmField val future: SettableFuture<*>, @JvmField val worker: ListenableWorker)
