package app.coin

/** The coin view model as the result page hands it on (ResultFlowCollector, ResultLambda 0). */
typealias CoinCallback = coins.CoinViewModel

/** A coin event of the result page: coins won. */
data class CoinEventHolder(val coins: Int)
