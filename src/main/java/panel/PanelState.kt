package panel

/** A panel's title and the rows it lists. */
class PanelState(val title: String, val rows: List<String>)
