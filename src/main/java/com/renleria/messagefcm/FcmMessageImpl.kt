/*
 * Keeps every message's data in arrival order; nothing here removes them.
 */
package com.renleria.messagefcm

/** The push-message module, loaded by reflection (LazyProvider 2): the messages it was handed. */
class FcmMessageImpl {
    val messages = ArrayList<Map<String, String>>()

    fun onMessage(data: Map<String, String>) {
        messages.add(data)
    }
}
