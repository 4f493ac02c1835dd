/*
 * Immutable value of four strings, lt, rt, lb and rb, plus integers cx and cy.
 */
package com.renleria.puzzle.game.core

import androidx.annotation.Keep

@Keep
data class SplitItem(val lt: String, val rt: String, val lb: String, val rb: String, val cx: Int, val cy: Int)
