// Stand-in for Play services' clock: the system's wall time.
package com.google.android.gms.common.util

fun interface Clock {
    fun currentTimeMillis(): Long
}

class DefaultClock private constructor() : Clock {
    override fun currentTimeMillis() = System.currentTimeMillis()

    companion object {
        private val instance = DefaultClock()

        @JvmStatic fun getInstance() = instance
    }
}
