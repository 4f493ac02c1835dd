// Stand-in for DivKit's Div2View: a view group whose release visitor keeps the views it visits.
package app.divview

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class DivHostView(context: Context) : FrameLayout(context) {
    @JvmField val released = ArrayList<View>()
    @JvmField val releaseViewVisitor: (View) -> Unit = { released.add(it) }
}
