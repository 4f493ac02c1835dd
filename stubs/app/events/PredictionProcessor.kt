// Stand-in for the Facebook SDK's suggested-events processor: keeps the predictions it processes.
package app.events

object PredictionProcessor {
    @JvmField val processed = ArrayList<Triple<String, String, FloatArray>>()

    @JvmStatic fun processResult(eventName: String, buttonText: String, vararg dense: Float) {
        processed.add(Triple(eventName, buttonText, dense))
    }
}
