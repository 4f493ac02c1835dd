// Stand-in for an SDK's state callback (origin unknown).
package app.callback

fun interface StateCallback {
    fun onState(state: Any?)
}
