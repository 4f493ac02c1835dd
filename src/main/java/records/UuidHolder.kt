/*
 * Declares the one property that list items share: a uuid string.
 */
package records

/** A puzzle item of a list, known by its uuid. */
interface UuidHolder {
    val uuid: String
}
