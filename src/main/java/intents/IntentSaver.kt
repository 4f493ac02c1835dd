/*
 * Stores the last intent as Compose state and takes a web link from it. Saving an intent makes
 * every composable that reads lastIntent recompose. An http or https link in the intent becomes
 * the app's pending link.
 */
package intents

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import navigation.LinkState

/**
 * Keeps the intent the app was last opened with (or the push message last handed on), as state the
 * debug screen's "Last message" line shows, and the web link it carries ("link" extra or data).
 */
object IntentSaver {
    @JvmStatic
    var lastIntent: Intent? by mutableStateOf(null)
        /**
         * Only save can change it from outside.
         */
        private set

    @JvmStatic
    fun save(intent: Intent) {
        lastIntent = intent
        // The "link" extra wins over the intent's data.
        val link = intent.getStringExtra("link") ?: intent.dataString
        // Other schemes leave the pending link as it was.
        if (link != null && (link.startsWith("http://") || link.startsWith("https://"))) {
            LinkState.pendingLink.value = link
        }
    }
}
