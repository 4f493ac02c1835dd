/*
 * A screen's preparation state as an enum status, starting at Idle.
 */
package prepare

enum class PreparationStatus { Idle, Preparing, Ready, Finished }

/** Where getting a screen ready stands. */
data class PreparationState(val status: PreparationStatus = PreparationStatus.Idle)
