/*
 * Creates one session lazily per process, holding a random UUID id and its creation time. Both
 * getters return that same session.
 */
package session

import java.util.UUID

/** The app's session for analytics: made on first use, one per process. */
class Session private constructor() {
    val id: String = UUID.randomUUID().toString()
    val startTime = System.currentTimeMillis()

    companion object {
        private val session by lazy { Session() }

        @JvmStatic
        fun getInstance(): Session = session

        @JvmStatic
        fun current(): Session = session
    }
}
