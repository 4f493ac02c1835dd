// kotlinx.coroutines' onEach flow under the name this code gives it: each value goes to the
// collector before it is passed on.
package collectors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class CollectingFlow<T>(flow: Flow<T>, collector: FlowCollector<T>, @JvmField val kind: Int) :
    Flow<T> by flow.onEach({ collector.emit(it) })
