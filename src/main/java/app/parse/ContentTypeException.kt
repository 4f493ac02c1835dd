/*
 * Exception whose message gets a "Bad Content-Type format: " prefix only when id is 5, and
 * otherwise is the type string itself.
 */
package app.parse

class ContentTypeException : Exception {
    companion object {
        private const val MALFORMED_TYPE = 5
    }

    constructor(type: String, id: Int) : super(
        "Bad Content-Type format: $type".takeIf { id == MALFORMED_TYPE } ?: type
    )

    constructor(msg: String?) : super(msg)
}
