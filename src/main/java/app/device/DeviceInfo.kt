/*
 * Wraps the device's total memory, in bytes, read from ActivityManager's MemoryInfo, and names
 * three memory tiers.
 */
package app.device

import android.app.ActivityManager
import android.content.Context

/** The device's memory tier. */
enum class DeviceLevel { High, Mid, Low }

/** The device's total memory in bytes. */
class DeviceInfo(@JvmField val totalMemory: Long) {
    companion object {
        @JvmStatic
        fun of(context: Context): DeviceInfo {
            // getMemoryInfo fills the passed object in place, and totalMem is then read from it.
            val info = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
            return DeviceInfo(info.totalMem)
        }
    }
}
