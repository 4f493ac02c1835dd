// Stand-ins for ExoPlayer's condition variable and an SDK's state source (origin unknown).
package app.util

class ReleaseSignal {
    @JvmField var opened = false

    fun open() { opened = true }
}

fun interface StateSource {
    fun currentState(): Any?
}
