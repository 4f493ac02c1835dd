/*
 * Holds the daily bonus coin amount as a mutable static field.
 */
package bonus

/** Coins of the daily bonus. */
object BonusConfig {
    @JvmField
    var dailyBonus = 50
}
