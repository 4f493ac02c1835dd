package app.coin

typealias CoinViewModel = coins.CoinViewModel
