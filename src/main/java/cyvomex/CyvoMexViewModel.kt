package cyvomex

typealias CyvoMexViewModel = coins.CoinViewModel
