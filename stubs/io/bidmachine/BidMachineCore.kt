// Stand-ins for BidMachine's core classes (ad services are not rebuilt): each keeps what it is
// handed, or counts its runs.
package io.bidmachine

import android.content.Context

class iLIiiLL1lLI_2 {
    @JvmField val handed = ArrayList<Any?>()

    companion object {
        @JvmStatic fun IIILLlIi1IilI(target: iLIiiLL1lLI_2, context: Context?) { target.handed.add(context) }
    }
}

class IILiiIiLIi1i_2 {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun IIILLlIi1IilI(target: IILiiIiLIi1i_2) { target.runs++ }
    }
}

class ilII1Ii {
    @JvmField var runs = 0

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(target: ilII1Ii) { target.runs++ }
    }
}

fun interface InitializationCallback {
    fun onInitialized()
}

interface NetworkRegistryCallback

object NetworkRegistry {
    @JvmField val handed = ArrayList<NetworkRegistryCallback>()

    @JvmStatic fun i1iL1ILlll1lL(callback: NetworkRegistryCallback) { handed.add(callback) }
}
