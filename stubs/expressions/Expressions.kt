// Stand-ins for DivKit's expressions: an expression is a constant or "@{name}", which reads that
// variable from the resolver it is evaluated with; an expression source hands out a snapshot of
// its items.
package expressions

class EvaluateExpressionContext(@JvmField val variables: Map<String, Any?>)

/**
 * Only a whole "@{name}" is resolved; DivKit evaluates expressions and templates.
 */
class Expression(private val raw: String) {
    fun evaluate(context: EvaluateExpressionContext): Any? =
        if (raw.startsWith("@{") && raw.endsWith("}")) context.variables[raw.substring(2, raw.length - 1)] else raw
}

class ExpressionSource(private val items: List<Any?>) {
    class Snapshot(private val items: List<Any?>) {
        fun items() = items
    }

    fun snapshot() = Snapshot(items.toList())
}
