// Stand-ins for DivKit's variable source and variable controller: the observers told of each
// declared variable name.
package app.variablesources

class VariableSource {
    @JvmField val nameObservers = ArrayList<(String) -> Unit>()
}

class VariableController {
    @JvmField val nameObservers = ArrayList<(String) -> Unit>()
}
