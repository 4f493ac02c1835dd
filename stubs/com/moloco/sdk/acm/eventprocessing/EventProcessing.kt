// Stand-ins for the Moloco SDK's metrics event processing (obfuscated): the processor with its
// coroutine scope, and the block launched in it, which counts the passes it runs.
package com.moloco.sdk.acm.eventprocessing

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class iLIIIIilI1ilI(@JvmField val scope: CoroutineScope) {
    @JvmField var passes = 0
}

class iLlll1lIIL(private val target: iLIIIIilI1ilI, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { target.passes++ }
}
