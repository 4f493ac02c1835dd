/*
 * Requests the category list handles: first page, next page, or retry.
 */
package categoryintent

/** What the category list is asked to do: load its first page, the next page, or the page that failed again. */
sealed interface CategoryListIntent {
    data object LoadInit : CategoryListIntent
    data object LoadMore : CategoryListIntent
    data object Retry : CategoryListIntent
}
