/*
 * Draws the play board and turns touches into piece moves. BoardGeometry combines the screen size,
 * the picture size and BoardLayout's bands into a scale, a frame origin and tray slots.
 * BoardCanvas builds that geometry and draws the faint picture, the pieces, the hint marks and the
 * tray in one Canvas. It sends long presses to the view model and drags to PieceMover in the order
 * startDrag, dragTo, drop. Piece offsets are relative to the frame's top-left corner, in pixels at
 * the current scale. That is why every draw and every hit test adds frameLeft and frameTop.
 */
package game

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.board.PieceGroupView
import app.puzzle.ui.DetailViewModel
import app.puzzle.ui.PieceLambda
import content.composeWith
import board.BoardFrames
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import contract.PieceLongPress
import kotlinx.coroutines.delay
import pieces.PieceMover
import puzzlestate.PuzzleUiStateHolder

/** Heights of the play screen's bands: the banner on top, the controls and the tray at the bottom. */
object BoardLayout {
    /**
     * ControlPanel shares these bands: it pads its row by tray and sizes it by controls. Changing
     * them here moves the geometry and the controls together.
     */
    val top = 56.dp
    val controls = 56.dp
    val tray = 112.dp
    /**
     * The number of tray pieces shown at once. It is also the step of the tray paging buttons and
     * the divisor of the slot width.
     */
    const val TRAY_SLOTS = 5
}

/**
 * Where the parts of the board lie on a width x height screen (pixels): the picture's frame at
 * [scale], and the tray's slots.
 */
class BoardGeometry(val width: Float, val height: Float, imageWidth: Int, imageHeight: Int, top: Float, controls: Float, tray: Float, margin: Float) {
    /**
     * Worked example at density 1 (top 56, controls 56, tray 112, margin 16), on a 400x800 screen
     * with a 1000x1000 picture: trayTop is 688 and areaBottom is 632.
     */
    val trayTop = height - tray
    private val areaBottom = trayTop - controls
    /**
     * The smaller fit wins, so the whole picture shows with a margin on every side. The width
     * gives (400-32)/1000 = 0.368 and the height gives (632-56-32)/1000 = 0.544, so scale is
     * 0.368.
     */
    val scale = minOf((width - 2 * margin) / imageWidth, (areaBottom - top - 2 * margin) / imageHeight)
    /**
     * The frame is centred horizontally: (400-368)/2 = 16. It is also centred between the banner
     * and the controls: frameTop = 56 + (576-368)/2 = 160.
     */
    val frameLeft = (width - imageWidth * scale) / 2
    val frameTop = top + (areaBottom - top - imageHeight * scale) / 2
    /**
     * Every slot gets an equal share of the full width, 80 px in the example. slotAt adds the
     * first visible tray index to the column under the point and clamps the result to 0..count.
     * With first 5 and x 170 it gives 5 + 2 = 7; if the tray holds 6 pieces this is clamped to 6,
     * an index where getOrNull finds nothing.
     */
    val slotWidth = width / BoardLayout.TRAY_SLOTS

    /** The tray slot (counted from [first]) under a point, or -1 off the tray. */
    fun slotAt(p: Offset, first: Int, count: Int): Int =
        if (p.y < trayTop) -1 else (first + (p.x / slotWidth).toInt()).coerceIn(0, count)
}

object Board {
    /** The board with the pieces on it and the tray below it; drags move pieces between them. */
    @Suppress("UNCHECKED_CAST")
    fun BoardView(
        viewModel: DetailViewModel, mover: PieceMover, boardState: State<*>, puzzleUiState: PuzzleUiStateHolder,
        boardItems: SnapshotStateList<*>, trayItems: SnapshotStateList<*>, onDetail: Function0<*>, indexState: MutableIntState,
        composer: Composer, changed: Int
    ) = composeWith(
        BoardArgs(viewModel, mover, puzzleUiState, boardItems as SnapshotStateList<PieceItem>, trayItems as SnapshotStateList<PieceItem>, onDetail, indexState),
        composer, boardContent
    )

    /**
     * Carries BoardView's arguments as one value into composeWith. index is the tray position
     * shown in slot 0, and both drawing and hit tests read it.
     */
    class BoardArgs(
        val viewModel: DetailViewModel, val mover: PieceMover, val ui: PuzzleUiStateHolder,
        val boardItems: SnapshotStateList<PieceItem>, val trayItems: SnapshotStateList<PieceItem>, val onDetail: Function0<*>, val index: MutableIntState
    )

    private val boardContent: @Composable (BoardArgs) -> Unit = { args -> BoardCanvas(args) }

    @Composable
    private fun BoardCanvas(args: BoardArgs) {
        // Recomposes on every view-model state change. With no board loaded, it returns before any
        // effect or drawing, so nothing shows.
        val state by args.viewModel.state.collectAsState()
        val board = state.board ?: return
        // Runs onDetail once for each new board instance, not on every recomposition.
        LaunchedEffect(board) { args.onDetail.invoke() }
        // Keyed on the selection's size. While pieces are selected, they stay highlighted for 600
        // ms and are then cleared. A change in size before then restarts the wait, and the restart
        // caused by clearing does nothing.
        LaunchedEffect(args.mover.selection.pieces.size) {
            if (args.mover.selection.pieces.isNotEmpty()) {
                delay(600)
                args.mover.selection.pieces.clear()
            }
        }
        val density = LocalDensity.current
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Converts the dp bands and the 16 dp margin to pixels. The geometry is rebuilt only
            // when the available size or the board changes.
            val geometry = with(density) {
                remember(constraints.maxWidth, constraints.maxHeight, board) {
                    BoardGeometry(
                        constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat(), board.width, board.height,
                        BoardLayout.top.toPx(), BoardLayout.controls.toPx(), BoardLayout.tray.toPx(), 16.dp.toPx()
                    )
                }
            }
            val mover = args.mover
            // Shared by the drag callbacks. Slots 0 and 1 hold the finger's offset inside the held
            // piece; slots 2 and 3 hold the last finger position, because onDragEnd gets no
            // position. It is remembered so it survives recomposition.
            val grab = remember { floatArrayOf(0f, 0f, 0f, 0f) }
            Canvas(
                Modifier.fillMaxSize()
                    .pointerInput(geometry) {
                        // Keyed on the geometry, so the detector restarts with the new frame
                        // values after a resize. A long press on a loose board item or a tray
                        // piece sends it to the view model. Empty board and placeholders send
                        // nothing.
                        detectTapGestures(onLongPress = { p -> hit(args, geometry, p)?.let { args.viewModel.handleEvent(PieceLongPress(it.first)) } })
                    }
                    .pointerInput(geometry) {
                        // hit chooses the item to move. If the finger lands on empty board or a
                        // tray placeholder, no drag starts.
                        detectDragGestures(
                            onDragStart = { p ->
                                val (piece, slot) = hit(args, geometry, p) ?: return@detectDragGestures
                                if (slot >= 0) {
                                    // A tray piece is drawn shrunk and centred in its slot, so it
                                    // is picked up by its centre and jumps under the finger at
                                    // full board size. For example, a 120x90 piece gets grab (60,
                                    // 45).
                                    grab[0] = piece.sWidth / 2f
                                    grab[1] = piece.sHeight / 2f
                                } else {
                                    // A board piece keeps the point where it was grabbed. A touch
                                    // 30 px right of its left edge keeps it 30 px left of the
                                    // finger as it moves.
                                    grab[0] = p.x - geometry.frameLeft - piece.offsetX
                                    // From here on, the offset is the finger minus the frame minus
                                    // grab, the same formula onDrag passes to dragTo along with
                                    // the slot under the finger. drop gets the slot at the last
                                    // saved position. A cancelled drag drops with -1, the value
                                    // slotAt gives above the tray.
                                    grab[1] = p.y - geometry.frameTop - piece.offsetY
                                }
                                piece.updateOffset((p.x - geometry.frameLeft - grab[0]).toInt(), (p.y - geometry.frameTop - grab[1]).toInt())
                                mover.startDrag(piece, slot)
                            },
                            onDrag = { change, _ ->
                                val p = change.position
                                grab[2] = p.x
                                grab[3] = p.y
                                mover.dragTo(
                                    (p.x - geometry.frameLeft - grab[0]).toInt(), (p.y - geometry.frameTop - grab[1]).toInt(),
                                    geometry.slotAt(p, args.index.intValue, args.trayItems.size)
                                )
                            },
                            onDragEnd = { mover.drop(geometry.slotAt(Offset(grab[2], grab[3]), args.index.intValue, args.trayItems.size)) },
                            onDragCancel = { mover.drop(-1) }
                        )
                    }
            ) {
                // Read only to subscribe: reading this snapshot value inside the draw block makes
                // the Canvas redraw whenever the version changes.
                BoardFrames.version.intValue
                // Draws in this order: frame, board pieces, hint places, tray, held item. The held
                // item therefore always ends up on top.
                drawBoard(args, geometry, board.image, mover.dragging)
            }
            // The group held is outlined where it lies (PieceLambda 1: its offset on the board).
            (mover.dragging as? PieceGroup)?.let { group ->
                val frame = IntOffset(geometry.frameLeft.toInt(), geometry.frameTop.toInt())
                // The version is read inside the offset lambda, which runs at placement. Each
                // change therefore moves the group view without recomposing it.
                PieceGroupView(Modifier.offset { BoardFrames.version.intValue; frame + PieceLambda(group, 1)(this) as IntOffset }, group)
            }
        }
    }

    /** The piece under a point: the top one on the board, or the one in the tray slot; with its slot (-1 on the board). */
    private fun hit(args: BoardArgs, g: BoardGeometry, p: Offset): Pair<PieceItem, Int>? {
        // Any point at or below trayTop belongs to the tray, even where a board piece is drawn.
        if (p.y >= g.trayTop) {
            val slot = g.slotAt(p, args.index.intValue, args.trayItems.size)
            // A slot past the end of the tray, or a placeholder, gives no hit.
            val piece = args.trayItems.getOrNull(slot)?.takeIf { !it.isPlaceHolder } ?: return null
            return piece to slot
        }
        // Converts to frame coordinates, the space piece offsets are stored in.
        val x = p.x - g.frameLeft
        val y = p.y - g.frameTop
        // Searches from the end, the top of the stacking order, so the piece drawn last wins where
        // pieces overlap. Placed pieces are never picked up. Bounds are half-open, so a point on
        // an edge shared by two pieces belongs to the right or lower one.
        return args.boardItems.lastOrNull { item ->
            !item.isPlaced && members(item).any { x >= it.offsetX && x < it.offsetX + it.sWidth && y >= it.offsetY && y < it.offsetY + it.sHeight }
        }?.let { it to -1 }
    }

    /**
     * A group counts as its member pieces for hits and drawing; a single piece counts as itself.
     */
    private fun members(item: PieceItem) = if (item is PieceGroup) item.pieceList else listOf(item)

    private fun DrawScope.drawBoard(args: BoardArgs, g: BoardGeometry, image: ImageBitmap, dragging: PieceItem?) {
        // The picture at the board scale: 1000x1000 at 0.368 gives 368x368.
        val frameSize = Size(image.width * g.scale, image.height * g.scale)
        val frame = Offset(g.frameLeft, g.frameTop)
        // The picture's frame, the picture faint in it as a guide.
        drawRect(Color(0x33FFFFFF), frame, frameSize)
        // Uses the whole picture as the source and the frame as the destination, so the picture is
        // scaled to fit.
        drawImage(image, IntOffset.Zero, IntSize(image.width, image.height), IntOffset(frame.x.toInt(), frame.y.toInt()),
            IntSize(frameSize.width.toInt(), frameSize.height.toInt()), alpha = 0.25f)
        val hints = args.ui.hints
        // Collects every member index of each selected item, so selecting a group highlights all
        // of its pieces.
        val chosen = args.mover.selection.pieces.flatMap { members(it) }.map { it.index }.toSet()
        for (item in args.boardItems) {
            // Pieces are rescaled here at draw time, the first time each is drawn after the scale
            // changes.
            if (item.scale != g.scale) rescale(item, g.scale)
            for (piece in members(item)) {
                // Loose pieces are outlined and placed ones are not, so loose pieces stand out
                // from the finished part. Board pieces are drawn at full size (fit 1).
                drawPiece(image, piece, frame + Offset(piece.offsetX.toFloat(), piece.offsetY.toFloat()), 1f, !item.isPlaced, piece.index in hints || piece.index in chosen)
            }
        }
        // The places of the hinted pieces.
        for (piece in args.viewModel.pieces.toList().flatMap { members(it) }.filter { it.index in hints }) {
            // Walks a toList copy of the view model's pieces. It outlines each hinted piece's home
            // rectangle, where the piece belongs rather than where it lies.
            drawRect(Color.Yellow, frame + Offset(piece.sLeft.toFloat(), piece.sTop.toFloat()), Size(piece.sWidth.toFloat(), piece.sHeight.toFloat()), style = Stroke(6f))
        }
        // The tray.
        drawRect(Color(0x66000000), Offset(0f, g.trayTop), Size(g.width, g.height - g.trayTop))
        // The tray position drawn in slot 0.
        val first = args.index.intValue
        for (slot in 0 until BoardLayout.TRAY_SLOTS) {
            // Stops at the end of the tray, so the last page may show fewer than TRAY_SLOTS
            // pieces.
            val piece = args.trayItems.getOrNull(first + slot) ?: break
            if (piece.scale != g.scale) rescale(piece, g.scale)
            // Fits a piece within 80% of its slot's width and 80% of the tray's height, but never
            // enlarges it. A 120x90 piece in an 80 px slot of a 112 px tray gets min(64/120,
            // 89.6/90, 1) = 0.533 and is drawn at 64x48.
            val fit = minOf(g.slotWidth * 0.8f / piece.sWidth, (g.height - g.trayTop) * 0.8f / piece.sHeight, 1f)
            val w = piece.sWidth * fit
            val h = piece.sHeight * fit
            // Centres the piece in its slot: in slot 2, that 64x48 piece starts at x = 160 + 8 =
            // 168 and 32 px below trayTop.
            val topLeft = Offset(g.slotWidth * slot + (g.slotWidth - w) / 2, g.trayTop + (g.height - g.trayTop - h) / 2)
            // A placeholder is drawn as an empty outline the size its piece would take.
            if (piece.isPlaceHolder) {
                drawRect(Color(0x55FFFFFF), topLeft, Size(w, h), style = Stroke(3f))
            } else {
                // Tray pieces are always outlined. They are marked only when hinted, never when
                // selected.
                drawPiece(image, piece, topLeft, fit, true, piece.index in hints)
            }
        }
        // The held item is drawn last, at full size and outlined, so it lies over everything, even
        // over the tray when dragged down onto it.
        dragging?.let { item -> members(item).forEach { drawPiece(image, it, frame + Offset(it.offsetX.toFloat(), it.offsetY.toFloat()), 1f, true, false) } }
    }

    private fun DrawScope.drawPiece(image: ImageBitmap, piece: PieceItem, at: Offset, fit: Float, outline: Boolean, marked: Boolean) {
        // Copies the piece's source rectangle from the picture into a destination of sWidth x
        // sHeight times fit. The outline and the thicker mark are drawn over the image so they
        // stay visible.
        val size = IntSize((piece.sWidth * fit).toInt(), (piece.sHeight * fit).toInt())
        drawImage(image, IntOffset(piece.rect.x, piece.rect.y), IntSize(piece.rect.w, piece.rect.h), IntOffset(at.x.toInt(), at.y.toInt()), size)
        if (outline) drawRect(Color(0x99000000), at, Size(size.width.toFloat(), size.height.toFloat()), style = Stroke(3f))
        if (marked) drawRect(Color.Yellow, at, Size(size.width.toFloat(), size.height.toFloat()), style = Stroke(6f))
    }

    /** Lays a piece out at a new board scale, keeping where it lies on the picture. */
    fun rescale(piece: PieceItem, scale: Float) {
        // factor must be taken before updateScale changes piece.scale; going from 0.5 to 0.25
        // gives 0.5.
        val factor = scale / piece.scale
        // After this call, a placed piece is set to its sLeft and sTop. A loose piece has its
        // offsets multiplied by factor, so (200, 100) becomes (100, 50), truncated toward zero.
        piece.updateScale(scale)
        // A placed piece lies exactly in its place; the others keep their spot on the picture.
        if (piece.isPlaced) piece.updateOffset(piece.sLeft, piece.sTop)
        else piece.updateOffset((piece.offsetX * factor).toInt(), (piece.offsetY * factor).toInt())
    }
}
