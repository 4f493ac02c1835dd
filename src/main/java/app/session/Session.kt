package app.session

/** Something a session belongs to. */
interface SessionOwner

/** A session of [owner]. */
class Session(@JvmField val owner: SessionOwner)
