// Stand-in for WorkManager's constraint listener.
package androidx.work.impl.constraints

fun interface ConstraintListener<T> {
    fun onConstraintChanged(newValue: T)
}
