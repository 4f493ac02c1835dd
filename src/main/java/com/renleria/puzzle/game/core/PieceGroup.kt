/*
 * addPiece pulls loose pieces, or whole groups, into this group and records the groups they left.
 * updateOffset and updateScale then move or rescale every member together. Member offsets always
 * differ from the group's by the difference of their board cells.
 */
package com.renleria.puzzle.game.core

/**
 * Pieces joined together; they move as one. The group lies where its first piece lies, and each
 * other piece keeps its place in the picture relative to that one.
 */
class PieceGroup : PieceItem() {
    val pieceList = arrayListOf<PieceItem>()
    /** Groups whose pieces moved into this one. */
    @Transient val mergedGroups = arrayListOf<PieceGroup>()

    init {
        index = baseIndex++
        sortIndex = index
    }

    fun isEmpty() = pieceList.isEmpty()

    fun addPiece(piece: PieceItem) {
        // Duplicates by index are ignored. A joining group is not stored itself; only its pieces
        // are.
        if (pieceList.any { it.index == piece.index }) return
        // A piece of another group leaves it; a group joining brings its pieces.
        if (piece is PieceGroup) {
            mergedGroups.add(piece)
            // The list is copied first because each recursive call removes the piece from the
            // joining group's own list.
            piece.pieceList.toList().forEach { addPiece(it) }
            return
        }
        piece.parent?.takeIf { it !== this }?.let { old ->
            old.removePiece(piece)
            if (mergedGroups.none { it === old }) mergedGroups.add(old)
        }
        pieceList.add(piece)
        piece.parent = this
        if (pieceList.size == 1) {
            copyCell(piece)
        } else {
            isBorder = isBorder || piece.isBorder
        }
        // Example: with the group at offsetX 300 and sLeft 100, a piece with sLeft 160 lands at
        // offsetX 360. The first piece, whose sLeft was just copied, lands on the group's own
        // offset.
        piece.updateOffset(offsetX + piece.sLeft - sLeft, offsetY + piece.sTop - sTop)
    }

    fun removePiece(piece: PieceItem) {
        pieceList.removeIf { it.index == piece.index }
        // parent is cleared only if it still points here, so a piece that has already joined
        // another group keeps that parent.
        if (piece.parent === this) piece.parent = null
    }

    override fun updateOffset(x: Int, y: Int) {
        super.updateOffset(x, y)
        pieceList.forEach { it.updateOffset(x + it.sLeft - sLeft, y + it.sTop - sTop) }
    }

    override fun updateScale(scale: Float) {
        pieceList.forEach { it.updateScale(scale) }
        // Members are rescaled first, so the cell copied from the first piece already uses the new
        // scale.
        pieceList.firstOrNull()?.let { copyCell(it) }
        this.scale = scale
    }

    private fun copyCell(piece: PieceItem) {
        rect = piece.rect
        row = piece.row
        col = piece.col
        isBorder = piece.isBorder
        sLeft = piece.sLeft
        sTop = piece.sTop
        sRight = piece.sRight
        sBottom = piece.sBottom
        sWidth = piece.sWidth
        sHeight = piece.sHeight
        sCenterX = piece.sCenterX
        sCenterY = piece.sCenterY
    }
}
