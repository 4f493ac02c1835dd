/*
 * A closed set of commands, so a when over it, as in ThemeListViewModel.sendIntent, needs no else
 * branch.
 */
package themeintent

/** What the theme list is asked to do: load its first page, the next page, or the page that failed again. */
sealed interface ThemeListIntent {
    data object LoadInit : ThemeListIntent
    data object LoadMore : ThemeListIntent
    data object Retry : ThemeListIntent
}
