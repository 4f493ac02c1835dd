// Stand-in for the Moloco ad renderer's error callback (its package renamed in this code).
package errors

fun interface ErrorCallback {
    fun onError(error: String)
}
