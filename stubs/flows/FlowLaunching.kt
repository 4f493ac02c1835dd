// kotlinx.coroutines' Flow.launchIn under the name this code gives it.
package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

object FlowLaunching {
    @JvmStatic fun launchIn(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
