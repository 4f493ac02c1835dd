package selection

/** The items picked in a list, and whether picking is on. */
data class SelectionState(val items: List<*> = emptyList<Any>(), val selecting: Boolean = false)
