// Stand-ins for DivKit binding pieces: the action handler (a weak reference to its view; it keeps
// each url it handles), the gallery's visible-item list (it keeps the adapter's insert and remove
// notices) and an item collector.
package divbinding

import divmodel.DivActionModel
import expressions.EvaluateExpressionContext
import java.lang.ref.WeakReference

class ActionDispatcher(target: Any?) {
    @JvmField val targetRef = WeakReference(target)
    @JvmField val handledUrls = ArrayList<Any?>()

    fun handleAction(action: DivActionModel, resolver: EvaluateExpressionContext) { handledUrls.add(action.url?.evaluate(resolver)) }
}

class Collector {
    @JvmField val visibilityMap = HashMap<Any?, Boolean>()
    @JvmField val items = ArrayList<IndexedValue<*>>()
    @JvmField val notices = ArrayList<String>()

    fun notifyInserted(position: Int) { notices.add("inserted $position") }
    fun notifyRemoved(position: Int) { notices.add("removed $position") }
}

class ItemCollector {
    @JvmField val items = ArrayList<Any?>()
}
