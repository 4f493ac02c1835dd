// Stand-in for the SDK's value filter: whether a value matches it.
package app.filters

fun interface ValueFilter {
    fun matches(value: Any?): Boolean
}
