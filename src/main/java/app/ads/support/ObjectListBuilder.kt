/*
 * A growable object array in which the `contents` field can instead hold a one-slot channel for
 * posting messages. The constructor allocates an array of 4 slots, and the add, appendElement,
 * appendAll and addAllFrom methods all grow it through ensureCapacity and newCapacity.
 * allocateBuffer switches `contents` to a channel, and the companion's signalDone and PopTo send
 * into channels held by NetworkConfig. Because both modes share `contents`, the array methods need
 * an array there and allocateBuffer needs null or a channel.
 */
package app.ads.support

import app.startup.NetworkConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import collect.ArrayCopyingCollection
import collect.CollectionChecks

abstract class ObjectListBuilder {

    // Holds either the element array or, for the lifecycle observer, a channel.
    var contents: Any? = null
    var size = 0

    /**
     * When true, the next ensureCapacity copies the array even if it is already big enough, and
     * allocateBuffer does nothing.
     */
    var forceCopy: Boolean = false

    constructor() {
        CollectionChecks.checkNonnegative(4, "initialCapacity")
        contents = arrayOfNulls<Any>(4)
        size = 0
    }

    /**
     * Leaves `contents` null, so it must be given an array before any append.
     */
    constructor(unused: Int)

    fun add(item: Any) {
        appendElement(item)
    }

    fun appendElement(item: Any) {
        ensureCapacity(size + 1)
        (contents as Array<Any?>)[size++] = item
    }

    fun appendAll(vararg items: Any) {
        val additionalSize = items.size
        CollectionChecks.checkElementsNotNull(additionalSize, items)
        ensureCapacity(size + additionalSize)
        // Copies the new items into the slots that start at the current size, after ensureCapacity
        // has made room for them.
        items.copyInto(contents as Array<Any?>, size, 0, additionalSize)
        size += additionalSize
    }

    fun addAllFrom(iterable: Iterable<Any>) {
        var index = size
        // For a collection, room is reserved once. An ArrayCopyingCollection writes straight into
        // the array and returns the new size. Any other iterable goes through appendItem one
        // element at a time.
        if (iterable is Collection<*>) {
            ensureCapacity(index + iterable.size)
            if (iterable is ArrayCopyingCollection<*>) {
                size = iterable.copyIntoArray(contents as Array<Any?>, index)
                return
            }
        }
        for (element in iterable) {
            appendItem(element)
        }
    }

    abstract fun appendItem(item: Any): ObjectListBuilder

    fun allocateBuffer() {
        if (forceCopy) return
        // An open channel is kept as it is. A closed channel or null is replaced.
        val hasActiveChannel = (contents as Channel<*>?)?.isClosedForSend?.not() == true
        if (hasActiveChannel) return

        // Capacity 1 with DROP_LATEST means that while one message is waiting, each later trySend
        // is dropped and the oldest pending message is kept.
        contents = Channel<Any?>(1, BufferOverflow.DROP_LATEST)
    }

    fun ensureCapacity(requiredCapacity: Int) {
        val elements = contents as Array<Any?>
        val currentSize = elements.size
        if (currentSize < requiredCapacity) {
            contents = elements.copyOf(newCapacity(currentSize, requiredCapacity))
            // copyOf already made a new array, so no extra copy is needed.
            forceCopy = false
            return
        }
        if (forceCopy) {
            contents = elements.clone()
            forceCopy = false
        }
    }

    companion object {
        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity comes from size plus the added count going past
            // Int.MAX_VALUE.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // The array grows by about 1.5 times. For example, old 4 and min 5 gives 4+2+1=7. Old
            // 4 and min 20 gives 7, which is less than 20, so the size becomes
            // highestOneBit(19)=16 shifted left to 32. A negative shift result is capped to
            // Int.MAX_VALUE.
            val newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                val highestOneBit = Integer.highestOneBit(minCapacity - 1) shl 1
                return highestOneBit.takeIf { it >= 0 } ?: Int.MAX_VALUE
            }
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun signalDone() {
            val headTurnRenderer = NetworkConfig.builder
            var listOffered = AdViewWrapper(null, false)
            // If the channel is null, closed or already full, the AdViewWrapper is not delivered.
            val channel = headTurnRenderer.contents as Channel<Any?>?

            if (channel != null && !channel.isClosedForSend) {
                channel.trySend(listOffered)
            }
        }

        @JvmStatic
        fun PopTo(
            appFlags: NetworkConfig, route: String, popUpToRoute: String? = null,
            popUpToRoot: Boolean = false, inclusive: Boolean = false
        ) {
            // isSingleTop is fixed to true, and saveState and restoreState to false. The action is
            // sent to appFlags.channel only while that channel is open.
            val popToRoute = PopToRoute(route, popUpToRoute, popUpToRoot, inclusive, true, false, false)
            val channel = appFlags.channel as Channel<Any?>?
            if (channel != null && !channel.isClosedForSend) {
                channel.trySend(popToRoute)
            }
        }
    }

}
