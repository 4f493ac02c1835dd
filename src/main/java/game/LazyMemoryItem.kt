package game

/** Where loading a list stands. */
enum class PhaseTag { Idle, Loading, Success, Finished, Error }

/** A list loaded in the background: where it stands and what has loaded so far. */
data class LazyMemoryItem<T>(val status: PhaseTag = PhaseTag.Idle, val data: T? = null)
