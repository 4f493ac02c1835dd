/*
 * Runs an action on its text when invoked as a function. Only kind 1 does anything: it sends the
 * text as plain text through a chooser.
 */
package app.puzzle.ui

import android.content.Intent
import common.ActivityHolder

/** An action on a text; kind 1 shares it through the system's share sheet. */
class TextAction(private val text: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                // With no current activity the share is dropped silently.
                val activity = ActivityHolder.currentActivity ?: return
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(send, null))
            }
        }
    }
}
