package app.ui.common

/**
 * How a puzzle grid shows its items: with the progress made on each, with the title, with a delete
 * button, a collection as its entry (which opens it or pays for it).
 */
data class ItemOptions(
    val showProgress: Boolean = true,
    val showTitle: Boolean = false,
    val onDelete: ((Any?) -> Unit)? = null,
    val collectionEntries: Boolean = false,
)
