// Stand-in for the Facebook SDK's merged runnable as LayoutWatcher uses it (case 24: the suggested-
// events view observer's pass): it walks the watched activity's views and keeps, for each clickable
// view showing text, the activity's class name and that text (where the SDK attaches its listener).
package app.layout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object iIILL1LI {
    @JvmField val attached = mutableListOf<Pair<String, String>>()

    class TaskDispatcher(private val target: Any, private val kind: Int) : Runnable {
        override fun run() {
            if (kind != 24) return
            val activity = (target as LayoutWatcher).activityRef.get() as Activity? ?: return
            visit(activity.window.decorView.rootView, activity.localClassName)
        }

        private fun visit(view: View, name: String) {
            if (view.isClickable && view is TextView && view.text.isNotEmpty()) attached.add(name to view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), name)
        }
    }
}
