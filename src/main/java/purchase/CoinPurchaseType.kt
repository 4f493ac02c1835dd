package purchase

/** What coins are spent on, and how many. */
enum class CoinPurchaseType(val coins: Int) { CollectionUnlockOfferCoinDeduction(100) }
