/*
 * NoMore is the same constant as Done, not a fifth state.
 */
package app.ui.puzzle

/** Where the paging of a grid stands: Done means no further page ("no more"). */
enum class LoadState {
    Idle, Loading, Error, Done;

    companion object {
        /** The name the list screens give Done. */
        @JvmField
        val NoMore = Done
    }
}
