// Stand-in for a Facebook SDK merged runnable (renamed): it keeps the kinds that ran.
package dispatch

class MergedRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() { ran.add(kind) }

    companion object {
        @JvmField val ran = ArrayList<Int>()
    }
}
