package events

/** The holder the other ChunkReader shape wraps; ChunkReader calls none of its members. */
class EventHolder
