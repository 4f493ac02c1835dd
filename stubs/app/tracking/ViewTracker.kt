// Stand-in for the Facebook SDK's input-field tracker: keeps the fields it tracks.
package app.tracking

import android.widget.EditText

class ViewTracker {
    @JvmField val tracked = ArrayList<EditText>()

    fun track(view: EditText) { tracked.add(view) }
}
