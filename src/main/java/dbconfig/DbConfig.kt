/*
 * Collectors get the current prefix at once, then each distinct change.
 */
package dbconfig

import kotlinx.coroutines.flow.MutableStateFlow

/** The database file's name prefix (LazyProvider 28): each prefix has its own database. */
object DbConfig {
    val dbNamePrefix = MutableStateFlow("")
}
