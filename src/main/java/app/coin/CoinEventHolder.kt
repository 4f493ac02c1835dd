package app.coin

/** A coin event of the result page: coins won. */
data class CoinEventHolder(val coins: Int)
