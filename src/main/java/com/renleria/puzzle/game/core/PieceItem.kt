/*
 * Holds a piece's picture cell, its laid-out board cell and its current position. updateScale
 * derives every s-value from rect, and updateOffset moves the piece. place and dragState change
 * only through updatePlace and updateDragState. PieceGroup overrides both update methods to carry
 * its members along.
 */
package com.renleria.puzzle.game.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import game.DragState

/**
 * One piece of a cut picture. Its cell in the picture is [rect] (row [row], column [col]); the
 * s-values are that cell on the board at the current scale, so (sLeft, sTop) is where the piece
 * belongs. (offsetX, offsetY) is where it lies now, on the same board coordinates.
 * [place]: 0 in the tray, 2 on the board, 4 placed.
 */
open class PieceItem() {
    var index = 0
    var sortIndex = 0
    var row = 0
    var col = 0
    var rect = SplitRect("", 0, 0, 0, 0)
    var sLeft = 0
    var sTop = 0
    var sRight = 0
    var sBottom = 0
    var sWidth = 0
    var sHeight = 0
    var sCenterX = 0
    var sCenterY = 0
    var sOffsetX = 0
    var sOffsetY = 0
    var offsetX = 0
    var offsetY = 0
    var scale = 1f
    var isPlaceHolder = false
    var isBorder = false
    var isInProcessing = false
    var place = 0
        private set
    @Transient var dragState: DragState = DragState.Normal
        private set
    /**
     * These fields are transient, so serializers that honour the JVM transient flag skip them.
     * parent points back into a group whose list holds this piece, so serializing it would loop.
     */
    @Transient var parent: PieceGroup? = null
    @Transient var stateOffset: MutableState<IntOffset>? = null
    @Transient var shimmer = true
    /** Indexes of the pieces that share an edge with this one, and of those across its corners. */
    val joinIndexList = arrayListOf<Int>()
    val cornerIndexList = arrayListOf<Int>()

    val isPlaced: Boolean get() = place == 4

    fun updatePlace(place: Int) {
        this.place = place
    }

    fun updateDragState(state: DragState) {
        dragState = state
    }

    @JvmName("markInProcessing")
    fun setInProcessing(processing: Boolean) {
        isInProcessing = processing
    }

    open fun updateOffset(x: Int, y: Int) {
        offsetX = x
        offsetY = y
    }

    /** Lays the piece's cell out on the board at [scale] (board pixels per picture pixel). */
    open fun updateScale(scale: Float) {
        this.scale = scale
        // The far edges are computed from x plus w, not from sLeft plus a scaled width, so
        // neighbours share an edge after truncation. Example: x 33 and w 33 at scale 1.5 give 49
        // to 99, and the next cell at x 66 starts at 99.
        sLeft = (rect.x * scale).toInt()
        sTop = (rect.y * scale).toInt()
        sRight = ((rect.x + rect.w) * scale).toInt()
        sBottom = ((rect.y + rect.h) * scale).toInt()
        sWidth = sRight - sLeft
        sHeight = sBottom - sTop
        sCenterX = (sLeft + sRight) / 2
        sCenterY = (sTop + sBottom) / 2
    }

    fun disableShimmer() {
        shimmer = false
    }

    companion object {
        /** The next free index, for pieces made after the cut (groups, tray placeholders). */
        @JvmStatic
        var baseIndex = 0
    }
}
