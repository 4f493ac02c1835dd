/*
 * Holds the latest state a screen reported. The value sits in an atomic reference, so a write on
 * one thread is seen by reads on another.
 */
package holder

import java.util.concurrent.atomic.AtomicReference

/** A state value a screen reports. */
data class HolderState(val value: Any?)

/** The latest state reported. */
class StateHolder {
    /**
     * Null until the first state is reported.
     */
    val latest = AtomicReference<HolderState?>(null)
}
