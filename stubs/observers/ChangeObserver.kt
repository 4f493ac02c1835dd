// Stand-in for DivKit's variable change observer.
package observers

fun interface ChangeObserver {
    fun onChanged(value: Any?)
}
