// Stand-in for DivKit's view-pool profiler counter: how many and how long in total (ns).
package stats

class TimeCounter {
    @JvmField var count = 0
    @JvmField var totalTime = 0L

    fun add(time: Long) {
        count++
        totalTime += time
    }
}
