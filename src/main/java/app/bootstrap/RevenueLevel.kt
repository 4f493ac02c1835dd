/*
 * Built only through of. isReached is inclusive, so a level of 0.5 is reached at a total of
 * exactly 0.5.
 */
package app.bootstrap

/** An ad-revenue milestone: reached once the revenue sums to [amount] (USD); [key] is its event. */
class RevenueLevel private constructor(val key: String, val amount: Double) {
    fun isReached(total: Double) = total >= amount

    companion object {
        fun of(key: String, amount: Double) = RevenueLevel(key, amount)
    }
}
