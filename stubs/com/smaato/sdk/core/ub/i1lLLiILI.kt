// Stand-in for an R8-merged lambda (built with its owner and a kind) that the Facebook init hands
// on as its completion callback: it counts its calls.
package com.smaato.sdk.core.ub

class i1lLLiILI(val owner: Any, val kind: Int) : Runnable {
    var calls = 0

    override fun run() { calls++ }
}
