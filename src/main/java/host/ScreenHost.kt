package host

/** The screen a collection list sits on. */
interface ScreenHost
