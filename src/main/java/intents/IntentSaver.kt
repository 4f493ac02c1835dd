package intents

import android.content.Intent
import navigation.LinkState

/** Keeps the intent the app was last opened with and the web link it carries ("link" extra or data). */
object IntentSaver {
    @JvmStatic
    var lastIntent: Intent? = null
        private set

    @JvmStatic
    fun save(intent: Intent) {
        lastIntent = intent
        val link = intent.getStringExtra("link") ?: intent.dataString
        if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) {
            LinkState.pendingLink.value = link
        }
    }
}
