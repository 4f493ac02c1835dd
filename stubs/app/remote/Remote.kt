// Stand-ins for the Facebook SDK's remote service wrapper (keeps the events it sends), its event
// types and local event forwarder.
package app.remote

enum class RemoteEventType { CUSTOM_APP_EVENTS }

class LocalEventForwarder

class AdViewWrapper {
    @JvmField val sent = ArrayList<Triple<RemoteEventType, String, List<Any?>>>()

    fun sendEvents(type: RemoteEventType, applicationId: String, events: List<Any?>) {
        sent.add(Triple(type, applicationId, events))
    }

    companion object {
        @JvmField val instance = AdViewWrapper()
    }
}
