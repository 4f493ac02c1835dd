// Stand-in for a Facebook SDK feature manager (renamed package): keeps whether it is on and started.
package collection

import java.util.concurrent.atomic.AtomicBoolean

object CollectionManager {
    @JvmField val instance = this
    @JvmField val enabled = AtomicBoolean(false)
    @JvmField var started = false

    fun start() { started = true }
}
