// Stand-in for a Chartboost SDK internal (renamed): b() gives the frame it holds.
package com.chartboost.sdk.impl

class i7(private val frame: Any? = null) {
    fun b(): Any? = frame
}
