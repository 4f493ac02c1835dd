/*
 * Keeps one waiting link in a state flow; null means none is waiting.
 */
package navigation

import kotlinx.coroutines.flow.MutableStateFlow

/** A web link that came with an intent, opened once the app has started. */
object LinkState {
    @JvmField
    val pendingLink = MutableStateFlow<String?>(null)
}
