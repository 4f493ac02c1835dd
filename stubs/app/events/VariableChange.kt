// Stand-in for DivKit's variable change event: the key of the variable that changed.
package app.events

class VariableChange(private val key: String) {
    fun key() = key
}
