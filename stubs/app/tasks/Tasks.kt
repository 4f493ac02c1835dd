// Stand-ins for an SDK's deferred action and launcher (origin unknown): each runs what it is built
// with.
package app.tasks

class DeferredAction(private val action: () -> Unit) {
    fun invoke() = action()
}

class Launcher(private val action: () -> Unit) {
    fun start() = action()
}
