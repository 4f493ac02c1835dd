// Stand-in for the Facebook SDK's deferred-task holder (renamed; only its instance is read).
package deferred

object DeferredTasks {
    @JvmField val instance = this
}
