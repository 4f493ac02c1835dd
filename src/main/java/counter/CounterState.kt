package counter

/** The coin balance a screen shows. */
data class CounterState(val balance: Int = 0)
