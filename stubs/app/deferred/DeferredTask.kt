// Stand-in for Crashlytics' merged write task for user data.
package app.deferred

class DeferredTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
