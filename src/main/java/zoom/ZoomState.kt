package zoom

/** The board's zoom factor. */
class ZoomState(var factor: Float = 1f)
