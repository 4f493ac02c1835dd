/*
 * Requests the collection list handles: first page, next page, or retry of a failed one.
 */
package collectionintent

/** What the collection list is asked to do: load its first page, the next page, or the page that failed again. */
sealed interface CollectionListIntent {
    data object LoadInit : CollectionListIntent
    data object LoadMore : CollectionListIntent
    data object Retry : CollectionListIntent
}
