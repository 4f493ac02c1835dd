// Stand-in for the Moloco renderer's linear-ad factory: keeps the component types it is told and
// its tracked elements; its "go next" countdown counts the remaining seconds down once a second.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class iLlll1lIIL {
    class Elements { @JvmField val items = ArrayList<Any?>() }
    class Tracker { @JvmField val elements = Elements() }

    class CountdownTimer(private val scope: CoroutineScope) {
        @JvmField var remainingSeconds = 0
        @JvmField var timerJob: Job? = null

        fun start(seconds: Long) {
            timerJob?.cancel()
            remainingSeconds = seconds.toInt()
            timerJob = scope.launch {
                while (remainingSeconds > 0) {
                    delay(1000)
                    remainingSeconds--
                }
            }
        }
    }

    @JvmField val tracker = Tracker()
    @JvmField val types = ArrayList<Any?>()
    @JvmField var countdownTimer = CountdownTimer(MainScope())

    fun notifyType(type: Any?) { types.add(type) }
}
