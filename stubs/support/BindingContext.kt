// Stand-ins for DivKit's binding context and its lazy value (packages renamed).
package support

class BindingContext(@JvmField val divView: Any?)

class LazyValue(private val init: () -> Any?) {
    val value: Any? by lazy { init() }
}
