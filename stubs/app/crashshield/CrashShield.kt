// Stand-in for the Facebook SDK's CrashShieldHandler: an object whose code threw is marked crashing
// and skipped from then on.
package app.crashshield

import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic fun isObjectCrashing(o: Any): Boolean = o in crashing

    @JvmStatic fun handleThrowable(o: Any, e: Throwable) { crashing.add(o) }
}
