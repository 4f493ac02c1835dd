/*
 * Reads and writes consent answers in the "consent" store; each getter gives null until record has
 * saved its key.
 */
package appstate

import common.ActivityHolder
import prefs.PrefsStore

/** The user's consent to personalised ads, as the consent form left it; null before it was asked. */
object Consent {
    /**
     * A new PrefsStore is made from the app context on every access.
     */
    private val store get() = PrefsStore(ActivityHolder.appContext, "consent")

    @JvmStatic
    fun allow(): Boolean? = if (store.prefs.contains("allow")) store.getBoolean("allow") else null

    @JvmStatic
    fun block(): Boolean? = if (store.prefs.contains("required")) store.getBoolean("required") else null

    @JvmStatic
    fun record(allow: Boolean, required: Boolean) {
        store.putBoolean("allow", allow)
        store.putBoolean("required", required)
    }
}
