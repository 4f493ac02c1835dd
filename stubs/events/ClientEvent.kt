// Stand-in for Firebase Messaging's client event (renamed package): the event's bytes as logged.
package events

class ClientEvent(@JvmField val payload: ByteArray)
