/*
 * Actions the home tab's view model accepts; startup completion is the only one.
 */
package primaryaction

/** What the home tab's view model is told. */
sealed class PrimaryAction {
    object OnStartupCompleted : PrimaryAction()
}
