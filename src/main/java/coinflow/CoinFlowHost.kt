package coinflow

typealias CoinFlowHost = kotlinx.coroutines.CoroutineScope
