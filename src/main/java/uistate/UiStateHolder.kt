package uistate

/** Where loading a paged list stands. */
enum class LoadStatus { Loading, Finished, Success, Error }

/** A paged list's state: its status, the load count and whether a further page is loading. */
data class UiStateHolder(
    val status: LoadStatus = LoadStatus.Loading,
    val count: Int = 0,
    val isLoadingMore: Boolean = false
)
