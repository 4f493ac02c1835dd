// Stand-ins for DivKit's variables: a named value, and an array variable that can be updated.
package variables

import org.json.JSONArray

open class Variable(private val name: String, protected var value: Any?) {
    fun variableName() = name
    fun currentValue() = value
}

class ArrayVariable(name: String, value: Any?) : Variable(name, value) {
    fun updateValue(newValue: JSONArray) { value = newValue }
}
