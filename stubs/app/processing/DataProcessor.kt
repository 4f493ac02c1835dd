// Stand-in for an ads SDK's data processor: keeps the data it processes.
package app.processing

class DataProcessor(@JvmField var data: Any?) {
    @JvmField var pending = false
    @JvmField val processed = ArrayList<Any?>()

    fun process(data: Any?, force: Boolean) { processed.add(data) }
}
