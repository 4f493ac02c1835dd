/*
 * Immutable record of an id and integer x, y, w and h; data-class equality compares all five.
 */
package com.renleria.puzzle.game.core

import androidx.annotation.Keep

@Keep
data class SplitRect(val id: String, val x: Int, val y: Int, val w: Int, val h: Int)
