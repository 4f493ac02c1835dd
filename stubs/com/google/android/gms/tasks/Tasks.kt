// Stand-in for Play services tasks: a task holds its result, and continuations run at once on the
// caller's thread; a completion source keeps the result or exception it is given.
package com.google.android.gms.tasks

import java.util.concurrent.Executor

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}

class Task<T>(@JvmField val result: T?) {
    /**
     * This runs the continuation at once on the calling thread and ignores the executor. The
     * library runs it on that executor.
     */
    fun <R> continueWithTask(executor: Executor, continuation: Continuation<T, Task<R>>): Task<R> = continuation.then(this)

    fun <R> continueWith(executor: Executor, continuation: Continuation<T, R>): Task<R> = Task(continuation.then(this))
}

object Tasks {
    @JvmStatic fun whenAllComplete(vararg tasks: Task<*>): Task<List<Task<*>>> = Task(tasks.toList())
}

class TaskCompletionSource<T> {
    @JvmField var result: T? = null
    @JvmField var exception: Exception? = null

    fun setResult(value: T) { result = value }

    fun setException(e: Exception) { exception = e }

    fun trySetResult(value: T): Boolean { if (result != null || exception != null) return false; result = value; return true }
}
