/*
 * Plain holders for facts about the install and the launch. Nothing here computes those values;
 * callers fill them in.
 */
package environment

import app.settings.providers.LazyValueProvider
import prefs.PrefsStore

/** The app's environment store ("appEnv", LazyValueProvider 12) and the first launch's time. */
object AppState {
    /**
     * The store is built on the first read of value, not when AppState loads, and it is cast to
     * PrefsStore at that moment.
     */
    val prefsStore: Lazy<PrefsStore> = lazy { LazyValueProvider(12)() as PrefsStore }
    var firstLaunchTime = 0L
}

/** The app: its package, the device's memory, whether this launch is the first of this version. */
class AppInfo(val packageName: String, val totalMemory: Long, val isFirst: Boolean, val lastVersion: String)

/** When the app was installed, and whether this launch is the install's first. */
class InstallInfo(val installTime: Long) {
    /**
     * newInstall starts false and firstLaunchTime starts at zero until something sets them.
     */
    var newInstall = false
    var firstLaunchTime = 0L
}

/** The store the app was installed from. */
class StoreChannel(val name: String = "google_play")
