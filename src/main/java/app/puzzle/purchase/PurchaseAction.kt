/*
 * Runs the purchase's completion for kind 1; any other kind does nothing.
 */
package app.puzzle.purchase

/** A coin purchase's deferred step; kind 1 completes it (unlocks and reports). */
class PurchaseAction(private val purchase: CoinPurchase, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> purchase.complete()
        }
    }
}
