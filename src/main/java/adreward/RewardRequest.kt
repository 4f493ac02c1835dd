/*
 * Holds one nullable key that starts null; nothing here sets or clears it.
 */
package adreward

/** The reward a screen waits for: its key while the rewarded ad is asked for. */
class RewardRequest {
    var pendingKey: String? = null
}
