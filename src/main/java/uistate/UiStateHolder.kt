package uistate

/** Where loading a paged list stands. */
enum class LoadStatus { Loading, Finished, Success, Error }

/**
 * A screen's state: a paged list's status, load count and whether a further page is loading; the
 * play screen's progress banner shown, its controls active and its progress level.
 */
data class UiStateHolder(
    val status: LoadStatus = LoadStatus.Loading,
    val count: Int = 0,
    val isLoadingMore: Boolean = false,
    val showIndicator: Boolean = false,
    val isActive: Boolean = true,
    val level: Int = 0
)
