/*
 * Lets a collection write its elements straight into an array.
 */
package collect

/** A collection that copies its elements into an array itself, returning the index after the last. */
interface ArrayCopyingCollection<E> : Collection<E> {
    fun copyIntoArray(dst: Array<Any?>, offset: Int): Int
}
