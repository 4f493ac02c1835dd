package app.puzzle.item

/** A prop (hint pack): item.PropItem. */
typealias ItemEntry = item.PropItem
