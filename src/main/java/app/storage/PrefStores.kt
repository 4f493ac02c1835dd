/*
 * The store is built on first read only; later reads get the same instance.
 */
package app.storage

import app.bootstrap.LazyProvider
import prefs.PrefsStore

/** The store of shown tips and guides ("tips_record", LazyProvider 11). */
object PrefStores {
    @JvmStatic
    val main: PrefsStore by lazy { LazyProvider(11)() as PrefsStore }
}
