package item

/** A prop the player gets (a pack of [count] hints), by its id. */
data class PropItem(val id: String, val count: Int)
