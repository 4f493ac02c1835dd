/*
 * A list page whose items and loading flag are flows; reload runs the loader and publishes its
 * result.
 */
package app.ipc

import kotlinx.coroutines.flow.MutableStateFlow

/** The pages of the home screen. */
enum class PageKey { BottomList }

/** A page of the home screen that lists items; [load] gives them. */
class ListPage(private val load: suspend () -> List<Any?>) {
    @JvmField
    val items = MutableStateFlow<List<Any?>>(emptyList())

    @JvmField
    val loading = MutableStateFlow(false)

    suspend fun reload() {
        // loading is true only while load runs.
        loading.value = true
        try {
            items.value = load()
        } finally {
            loading.value = false
        }
    }
}
