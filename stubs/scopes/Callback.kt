// The Moloco renderer's one-value callback.
package scopes

fun interface Callback {
    fun invoke(value: Any?)
}
