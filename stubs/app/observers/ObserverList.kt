// Stand-ins for DivKit's ObserverList and its iterator (over a copy, so observers may be removed
// while it runs).
package app.observers

class ObserverList {
    @JvmField val observers = ArrayList<Any?>()
}

class ObserverIterator(list: ObserverList) : Iterator<Any?> {
    private val items = list.observers.toList().iterator()

    override fun hasNext() = items.hasNext()
    override fun next() = items.next()
}
