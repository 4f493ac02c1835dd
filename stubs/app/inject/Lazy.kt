// Stand-ins for an SDK's lazy value and Firebase components' value provider.
package app.inject

fun interface Lazy {
    fun get(): Any?
}

fun interface ValueProvider<T> {
    fun get(): T
}
