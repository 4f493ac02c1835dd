/*
 * Lists the requests the home list view model accepts: the first load, loading further, and
 * retrying after a failure.
 */
package homeintent

/** What the home list is asked to do: load its first page, the next page, or the page that failed again. */
sealed interface HomeListIntent {
    data object LoadInit : HomeListIntent
    data object LoadMore : HomeListIntent
    data object Retry : HomeListIntent
}
