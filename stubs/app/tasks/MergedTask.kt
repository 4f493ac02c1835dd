// Stand-in for Crashlytics' merged write task: what it would write.
package app.tasks

class MergedTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() {}
}
