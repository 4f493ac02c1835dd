/*
 * Supplies an empty read-only default map and fresh mutable maps that keep insertion order.
 */
package registry

/** Named values registered at start (StartupTask 3 makes the registry, 5 is its empty default). */
object Registry {
    val defaultValue: Map<String, Any?> = emptyMap()

    fun create(): MutableMap<String, Any?> = LinkedHashMap()
}
