// Stand-ins for DivKit's two-way binding callbacks and the lazy initializers of its views'
// helpers (packages renamed); each initializer builds an empty map.
package binding

import updater.ValueUpdater

interface VariableCallbacks {
    fun setViewStateChangeListener(valueUpdater: ValueUpdater)
    fun onVariableChanged(previewValue: Any?)
}

abstract class MapInitializer : () -> Any? {
    override fun invoke(): Any? = HashMap<Any?, Any?>()
}

class PrimaryInitializer : MapInitializer() { companion object { @JvmField val INSTANCE = PrimaryInitializer() } }
class SecondaryInitializer : MapInitializer() { companion object { @JvmField val INSTANCE = SecondaryInitializer() } }
class TertiaryInitializer : MapInitializer() { companion object { @JvmField val INSTANCE = TertiaryInitializer() } }
class ExtraInitializer : MapInitializer() { companion object { @JvmField val INSTANCE = ExtraInitializer() } }
