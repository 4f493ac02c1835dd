// Stand-in for an SDK's load callback (origin unknown).
package app.loader

fun interface LoadCallback {
    fun onResult(result: Any?)
}
