// Stand-in for ironSource's thread manager: runs the task, then counts the latch down.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic fun i1lLLiILI(task: Runnable, latch: CountDownLatch) {
        task.run()
        latch.countDown()
    }
}
