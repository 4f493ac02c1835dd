package app.ui.common

/** How a puzzle grid shows its items: with the progress made on each, with the title, with a delete button. */
data class ItemOptions(val showProgress: Boolean = true, val showTitle: Boolean = false, val onDelete: ((Any?) -> Unit)? = null)
