// Stand-in for DivKit's variable store: its variables by name.
package variablestore

import variables.Variable

class VariableStore {
    @JvmField val variables = HashMap<String, Variable>()
}
