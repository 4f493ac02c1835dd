// Stand-in for WorkManager's SettableFuture: completed by a value, by another future once that one
// is done, or by cancelling.
package androidx.work.impl.utils.futures

import com.google.common.util.concurrent.ListenableFuture

class SettableFuture<V> {
    var isDone = false; private set
    var isCancelled = false; private set
    var value: V? = null; private set

    fun set(value: V?): Boolean = complete(value, false)

    @Suppress("UNCHECKED_CAST")
    fun setFuture(future: ListenableFuture<*>): Boolean {
        // Here a later set() still wins while the given future is pending; AbstractFuture's
        // setFuture makes set() return false.
        if (isDone) return false
        future.addListener({ if (future.isCancelled) cancel(false) else set(future.get() as V?) }, Runnable::run)
        return true
    }

    fun cancel(mayInterruptIfRunning: Boolean) = complete(null, true)

    private fun complete(value: V?, cancel: Boolean): Boolean {
        if (isDone) return false
        this.value = value
        isCancelled = cancel
        isDone = true
        return true
    }
}
