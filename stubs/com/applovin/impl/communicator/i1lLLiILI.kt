// Stand-in for an AppLovin thread factory (obfuscated) used for the app's thread pool: numbered
// threads of the given kind.
package com.applovin.impl.communicator

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class i1lLLiILI(private val kind: Int) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable) = Thread(runnable, "pool-$kind-thread-${count.incrementAndGet()}")
}
