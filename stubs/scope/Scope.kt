// kotlinx.coroutines' CoroutineScope under the name this code gives it.
package scope

typealias Scope = kotlinx.coroutines.CoroutineScope
