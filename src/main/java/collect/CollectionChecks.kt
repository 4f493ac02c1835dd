/*
 * Validates arguments, returning the value so checks can sit inline.
 */
package collect

/** Argument checks of the list builder. */
object CollectionChecks {
    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }

    @JvmStatic
    fun checkElementsNotNull(count: Int, items: Array<out Any?>) {
        // Only the first count slots are checked; a count beyond the array's length throws an
        // index error.
        for (i in 0 until count) {
            if (items[i] == null) throw NullPointerException("at index $i")
        }
    }
}
