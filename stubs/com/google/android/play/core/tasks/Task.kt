// Stand-in for Play Core's task: it completes at once with its result, and listeners run on the
// caller's thread.
package com.google.android.play.core.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T>(private val value: T?, private val error: Exception? = null) {
    val isSuccessful: Boolean get() = error == null

    /**
     * Rethrows the error raw; Play Core throws RuntimeExecutionException instead.
     */
    val result: T get() = error?.let { throw it } ?: value as T

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}
