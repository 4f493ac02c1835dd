// Stand-in for an SDK's fetch callback (origin unknown).
package app.fetch

fun interface FetchCallback {
    fun onResult(result: Any?)
}
