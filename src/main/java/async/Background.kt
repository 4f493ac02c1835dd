/*
 * SupervisorJob keeps one failing job from cancelling the rest; blocks run on the IO pool.
 */
package async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's scope for work that outlives a screen. */
val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job = backgroundScope.launch(block = block)
