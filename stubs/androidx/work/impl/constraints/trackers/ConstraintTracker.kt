// Stand-in for WorkManager's constraint tracker: its current state.
package androidx.work.impl.constraints.trackers

class ConstraintTracker<T>(@JvmField val currentState: T)
