// Stand-in for Smaato's background-aware handler: keeps the tasks it is handed to run.
package com.smaato.sdk.core.appbgdetection

class AppBackgroundAwareHandler {
    @JvmField val tasks = ArrayList<Runnable>()

    companion object {
        @JvmStatic fun i1iL1ILlll1lL(h: AppBackgroundAwareHandler, task: Runnable) { h.tasks.add(task) }
    }
}
