// Stand-in for Google datatransport's TransportContext: a backend with a priority.
package runtime

import transport.Priority

/**
 * Priority defaults to null; TransportContext.builder() defaults to DEFAULT.
 */
class DeliveryContext(@JvmField val backendName: String, @JvmField val priority: Priority? = null) {
    fun withPriority(priority: Priority) = DeliveryContext(backendName, priority)
}
