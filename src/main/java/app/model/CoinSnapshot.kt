package app.model

/** The puzzle the result page shows coins for. */
data class CoinSnapshot(val id: Long)
