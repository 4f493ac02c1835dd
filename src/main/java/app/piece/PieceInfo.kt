package app.piece

/** A piece's number as a label shows it. */
class PieceInfo(@JvmField val number: Int)

/** A piece's drag state (game.DragState) under the name the merged lambdas use. */
typealias DragState = game.DragState
