/*
 * Builds the home tab's bottom row of gallery entries and the objects that load it. HomeBottomList
 * creates a HomePageHost holding one ListPage under BottomList, whose loader is galleryEntries. It
 * starts SwitchLambda(host, 0) once, then draws whatever the page's items flow holds. A press
 * stores the entry in GalleryEntry.opened before running SwitchLambda(entry, 2), so the next
 * screen can read it.
 */
package app.dispatch2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gallery.GalleryEntry
import app.gallery.GalleryType
import app.ipc.ListPage
import app.ipc.PageKey
import app.ui.common.ItemOptions
import app.ui.puzzle.GridItem
import com.renleria.puzzle.data.cache.LocalCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The home screen's pages and the scope their loads run in. */
class HomePageHost(@JvmField val pages: Pages, @JvmField val scope: CoroutineScope) {
    /**
     * Pages are found by key, and a key with no page gives null.
     */
    class Pages(private val pages: Map<PageKey, Any>) {
        fun find(key: PageKey): Any? = pages[key]
    }
}

/** Loads the home screen's bottom list. */
class BottomListTask(private val page: ListPage, private val host: HomePageHost) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the page has finished reloading.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        page.reload()
    }
}

/** The gallery's entries: the collections, then the pictures. */
suspend fun galleryEntries(): List<GalleryEntry> = withContext(Dispatchers.IO) {
    // Collections come first, then pictures, and both cache reads run on the IO dispatcher.
    LocalCache.getCollectionDetails().map { GalleryEntry(GalleryType.Collection, it) } +
        LocalCache.getLibraryDetails("").map { GalleryEntry(GalleryType.Picture, it) }
}

/** The home tab's bottom list (SwitchLambda 0 loads it): the gallery's entries in a row; a press opens one (SwitchLambda 2). */
@Composable
fun HomeBottomList() {
    val scope = rememberCoroutineScope()
    // Remembered once, so the host, its page and the captured coroutine scope last as long as the
    // row stays composed.
    val host = remember { HomePageHost(HomePageHost.Pages(mapOf(PageKey.BottomList to ListPage(::galleryEntries))), scope) }
    // Keyed on host, which never changes, so the load starts once each time the row enters
    // composition.
    LaunchedEffect(host) { SwitchLambda(host, 0)() }
    // The cast holds because the map built above puts a ListPage under BottomList. The row stays
    // empty until the load finishes.
    val entries by (host.pages.find(PageKey.BottomList) as ListPage).items.collectAsState()
    LazyRow(Modifier.fillMaxWidth().height(150.dp), contentPadding = PaddingValues(horizontal = 6.dp)) {
        items(entries) { entry ->
            entry as GalleryEntry
            Box(Modifier.width(104.dp)) {
                // opened is set before SwitchLambda runs, so the screen that opens can find this
                // entry.
                GridItem(entry.item, { _: Any? -> GalleryEntry.opened = entry; SwitchLambda(entry, 2)() }, ItemOptions(false, true))
            }
        }
    }
}
