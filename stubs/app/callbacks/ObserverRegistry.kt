// Stand-in for DivKit's variable observer registry: the names each key notifies, the names
// still pending and each name's callbacks.
package app.callbacks

import app.observers.ObserverList

class ObserverRegistry {
    @JvmField val namesByKey = HashMap<String, MutableSet<String>>()
    @JvmField val pendingNames = LinkedHashSet<String>()
    @JvmField val callbacksByName = HashMap<String, ObserverList>()
}
