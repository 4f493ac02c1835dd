// Stand-ins for the Moloco ad renderer's internals: renderers holding their flag flows and scope,
// ad views and controllers holding show listeners (which keep the show errors), the VAST renderer
// with its state emitter.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class StateHolder(@JvmField val II1LlI1i: Flow<Boolean>)

class iIlIi1LIli_2(
    @JvmField val i1i1I11iii1: Flow<Boolean>,
    @JvmField val I1IIilIii1l: StateHolder,
    @JvmField val I1iIIilLII1ii: CoroutineScope
)

class iI1L1illl_2(private val flag: Flow<Boolean>, @JvmField val stateHolder: StateHolder, @JvmField val scope: CoroutineScope) {
    @JvmField var adShowListener: AdShowCallback? = null

    companion object {
        @JvmStatic fun IIILLlIi1IilI(renderer: iI1L1illl_2) = renderer.flag
    }
}

class AdShowCallback {
    @JvmField var calls = 0

    @JvmField val errors = ArrayList<Any?>()

    fun a() { calls++ }
    fun onShowError(error: Any?) { errors.add(error) }
}

class iiiIILI1Il_2(@JvmField val adShowListener: AdShowCallback?)

class ii1lllllliiI_2(@JvmField val adShowListener: AdShowCallback?)

class StateEmitter {
    @JvmField val states = ArrayList<Pair<Any?, Boolean>>()

    fun updateState(state: Any?, flag: Boolean) { states.add(state to flag) }
}

class Ii1L1li1IILi1_2 {
    @JvmField val stateEmitter = StateEmitter()
}
