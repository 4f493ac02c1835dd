/*
 * Holds a single handler that receives each picked IntValue.
 */
package selection

import model.IntValue

/** A source of picked numbers that hands each to its handler. */
class SelectionSourceImpl(val handler: Handler) {
    fun interface Handler {
        fun handle(value: IntValue)
    }
}
