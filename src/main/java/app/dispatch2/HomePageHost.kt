package app.dispatch2

import app.ipc.ListPage
import app.ipc.PageKey
import kotlinx.coroutines.CoroutineScope

/** The home screen's pages and the scope their loads run in. */
class HomePageHost(@JvmField val pages: Pages, @JvmField val scope: CoroutineScope) {
    class Pages(private val pages: Map<PageKey, Any>) {
        fun find(key: PageKey): Any? = pages[key]
    }
}

/** Loads the home screen's bottom list. */
class BottomListTask(private val page: ListPage, private val host: HomePageHost) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        page.reload()
    }
}
