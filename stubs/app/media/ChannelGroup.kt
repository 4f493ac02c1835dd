// Stand-ins for an SDK's media channels (origin unknown): channels with their subscriptions, and
// the resource the group holds.
package app.media

class Subscription {
    @JvmField val removed = ArrayList<Any?>()

    fun IiLlLiL(listener: Any?) { removed.add(listener) }
}

class Channel(@JvmField val listener: Any?) {
    @JvmField var released = false
    @JvmField var subscription: Subscription? = null
    @JvmField var subscriptionData: Any? = null

    fun setReleased(value: Boolean) { released = value }
}

class ResourceHolder {
    @JvmField var iIlIi1LIli: Any? = null
    @JvmField var I1iIIilLII1ii: Any? = null
}

class ChannelGroup(@JvmField val channels: List<Channel>, @JvmField val resourceHolder: ResourceHolder)
