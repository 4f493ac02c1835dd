/*
 * Starts with every Milestone value pending; removing a milestone that is already gone does
 * nothing.
 */
package tracking

import milestones.Milestone

/** Milestones still pending; a milestone is removed once passed. */
object InstallTracker {
    val pending = mutableSetOf(*Milestone.values())

    @JvmStatic
    fun remove(milestone: Milestone) {
        pending.remove(milestone)
    }
}
