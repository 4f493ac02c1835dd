/*
 * Exposes debug switches as observable state flows, plus a lazily opened preference store named
 * appEnv.
 */
package settings

import common.ActivityHolder
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.PrefsStore

/** Debug settings of the app; network debugging is stored and applies from the next start. */
object AppSettings {
    @JvmField val executionFlag = MutableStateFlow(false)
    @JvmField val executionConflictFlag = MutableStateFlow(false)
    @JvmField val networkFlag = MutableStateFlow(false)
    @JvmField val loggingFlag = MutableStateFlow(false)
    /**
     * The store is opened on the first read of value, which needs the application context to be
     * set by then.
     */
    @JvmField val cacheStore = lazy { PrefsStore(ActivityHolder.appContext, "appEnv") }
    @JvmField val debugFlag = MutableStateFlow(false)

    @JvmStatic
    var networkDebug = false
}
