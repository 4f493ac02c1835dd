package loading

/** Where loading a list of named values stands. */
enum class LoadState { Loading, Finished, Error }

/** A loaded list of names with a value for each. */
data class UiState(val status: LoadState = LoadState.Loading, val names: List<String> = emptyList(), val values: List<Float> = emptyList())
