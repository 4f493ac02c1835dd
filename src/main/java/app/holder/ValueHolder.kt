/*
 * A single-method interface, so a lambda can supply the current value whenever it is asked.
 */
package app.holder

/** Holds a value a label shows. */
fun interface ValueHolder {
    fun currentValue(): Long
}
