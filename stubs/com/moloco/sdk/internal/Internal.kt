// Stand-in for small Moloco SDK internals: its logger (to Android's Log), its result types and the
// lifecycle owner it sets on native ad views (resumed once set).
package com.moloco.sdk.internal

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner

object MolocoLogger {
    fun info(tag: String, message: String) { Log.i(tag, message) }
    fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun error(tag: String, message: String) { Log.e(tag, message) }
}

data class ResultSuccess<T>(val value: T)

data class ResultFailure<E>(val value: E)

interface ViewLifecycleOwner

class LifecycleOwnerImpl : ViewLifecycleOwner, LifecycleOwner {
    override val lifecycle = LifecycleRegistry(this)

    fun attachTo(view: View) {
        view.setViewTreeLifecycleOwner(this)
        lifecycle.currentState = Lifecycle.State.RESUMED
    }
}
