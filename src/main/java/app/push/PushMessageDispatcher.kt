/*
 * Saves the push intent with IntentSaver and then hands it to IntentRouter; saving always comes
 * before routing.
 */
package app.push

import android.content.Intent
import intents.IntentSaver
import routing.IntentRouter

/** Hands a push message on as a notification tap does: saved, then its route opened. */
object PushMessageDispatcher {
    @JvmStatic
    fun dispatch(intent: Intent) {
        IntentSaver.save(intent)
        IntentRouter.route(intent)
    }
}
