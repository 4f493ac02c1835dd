package app.toast.style

/** Colours of a toast that draws its own message view. */
class ToastStyle(@JvmField val textColor: Int, @JvmField val backgroundColor: Int)
