// Stand-in for a Facebook SDK feature manager (renamed package): keeps whether it is on and started.
package tracking

object TrackingManager {
    @JvmField val instance = this
    @JvmField var enabled = false
    @JvmField var started = false

    fun start() { started = true }
}
