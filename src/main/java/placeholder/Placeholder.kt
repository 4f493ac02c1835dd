package placeholder

/** A placeholder item of a list: its data and what a press on it does. */
class Placeholder(val data: Any?, val onClick: (Any?) -> Unit)
