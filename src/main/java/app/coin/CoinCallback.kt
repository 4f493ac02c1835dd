package app.coin

/** Coins won on the result page for a puzzle (a CoinEventHolder), told once they are added. */
fun interface CoinCallback {
    fun onCoins(detailId: Long, coins: Int)
}

/** A coin event of the result page: coins won. */
data class CoinEventHolder(val coins: Int)
