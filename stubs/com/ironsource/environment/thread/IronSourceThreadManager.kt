// Stand-in for ironSource's thread manager: runs the task, then counts the latch down (or only
// counts it down).
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic fun i1lLLiILI(task: Runnable, latch: CountDownLatch) {
        task.run()
        latch.countDown()
    }

    @JvmStatic fun i1iL1ILlll1lL(latch: CountDownLatch) = latch.countDown()
}
