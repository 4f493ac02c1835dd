/*
 * Pairs a one-method result reporter with a mutable holder for one pending result.
 */
package results

/** Takes a result. */
fun interface ResultReporter {
    fun report(value: Any?)
}

/** A result waiting to be reported. */
class ResultHolder(var value: Any? = null)
