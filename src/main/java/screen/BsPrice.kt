package screen

/** A price being fetched: where it stands and the value once there. */
data class BsPrice<T>(val status: Int, val value: T?)
