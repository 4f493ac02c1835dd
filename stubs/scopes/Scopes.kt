// kotlinx.coroutines' MainScope and cancel under the names this code gives them; Callback is the
// Moloco renderer's one-value callback.
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

object Scopes {
    @JvmStatic fun mainScope(): CoroutineScope = MainScope()

    @JvmStatic fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}

fun interface Callback {
    fun invoke(value: Any?)
}
