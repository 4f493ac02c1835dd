// Stand-in for an SDK's sync callback (origin unknown).
package app.sync

fun interface SyncCallback {
    fun onComplete(result: Any?)
}
