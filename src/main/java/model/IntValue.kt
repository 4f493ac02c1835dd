package model

/** A picked number. */
data class IntValue(val value: Int)
