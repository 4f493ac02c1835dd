package model

/** A price shown by a screen: its amount and currency. */
@Suppress("ClassName")
data class guardPrice(val amount: Long, val currency: String)
