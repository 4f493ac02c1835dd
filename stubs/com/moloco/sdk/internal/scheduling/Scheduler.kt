// Stand-in for the Moloco SDK's scheduler: its main scope runs on the main thread.
package com.moloco.sdk.internal.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object Scheduler {
    val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
