// Stand-ins for ExoPlayer's internals: the player's playback-info updates, timelines, period ids
// and player messages. The controller keeps what it dispatches.
package app.engine

/** A timeline: empty here; a composite one has child timelines and period offsets. */
open class SlotTable {
    open fun isNull() = true

    open fun apply(value: Any?, info: SlotInfo) {}
}

class CompositeSlotTable(@JvmField val items: Array<Any?>, private val offsets: Map<Any?, Long>) : SlotTable() {
    override fun isNull() = items.isEmpty()

    override fun apply(value: Any?, info: SlotInfo) { info.positionOffset = offsets[value] ?: 0L }
}

/** A period id: null when it names no period. */
data class SlotKey(val value: Any?) {
    fun isNull() = value == null
}

class SlotInfo {
    @JvmField var positionOffset = 0L
}

class SlotHolder {
    @JvmField var slot: Any? = null
}

class PlaybackState(
    @JvmField val startOffset: SlotTable,
    @JvmField val slot: SlotKey,
    @JvmField val time: Long,
    @JvmField val positionTime: Long
)

class StateUpdate(
    @JvmField val delta: Int,
    @JvmField val hasTime: Boolean,
    @JvmField val time: Int,
    @JvmField val hasOffset: Boolean,
    @JvmField val offset: Int,
    @JvmField val state: PlaybackState
)

class EngineController(@JvmField var current: PlaybackState, @JvmField val items: List<Any?>) {
    @JvmField var pending = 0
    @JvmField var lastTime = 0
    @JvmField var dirty = false
    @JvmField var seq = 0
    @JvmField var index = 0
    @JvmField var startOffset = 0L
    @JvmField val slot = SlotInfo()
    @JvmField val dispatched = ArrayList<List<Any?>>()

    /**
     * This stub only records the arguments and stores the new state, whereas ExoPlayer's
     * playback-info update also notifies the player's listeners of each change.
     */
    fun dispatch(
        state: PlaybackState, reason: Int, seq: Int, positionDiscontinuity: Boolean, needsSeek: Boolean,
        discontinuityReason: Int, time: Long, mediaItemIndex: Int, repeatChanged: Boolean
    ) {
        dispatched.add(listOf(reason, seq, positionDiscontinuity, needsSeek, discontinuityReason, time, mediaItemIndex, repeatChanged))
        current = state
    }
}

class EngineException(message: String) : Exception(message)

class MessageDispatcher

fun interface MessageHandler {
    fun handleMessage(type: Int, payload: Any?)
}

class PendingMessage(@JvmField val handler: MessageHandler, @JvmField val msg: Int, @JvmField val arg: Any?) {
    @JvmField var released = false

    fun release(processed: Boolean) { released = processed }
}
