// Stand-in for Crashlytics' rollouts state: update keeps a new list and says whether it changed.
package app.state

class RolloutsList {
    private var rollouts: List<Any?> = emptyList()

    fun update(list: List<Any?>): Boolean {
        if (list == rollouts) return false
        rollouts = list
        return true
    }

    fun snapshot(): List<Any?> = ArrayList(rollouts)
}
