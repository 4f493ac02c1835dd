package puzzle

/** Where the puzzle being played stands. */
enum class Status { Idle, Playing, Finished }
