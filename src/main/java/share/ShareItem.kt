package share

/** An app the picture can be shared to: its name and its package. */
data class ShareItem(val label: String, val packageName: String)
