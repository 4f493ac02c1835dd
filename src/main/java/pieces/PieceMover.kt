/*
 * Handles a piece while the finger holds it. startDrag marks the piece held and tells the view
 * model where it came from. dragTo moves it and reports tray hovers. drop ends the drag in one of
 * three ways: to a tray slot, snapped into its place, or left on the board and merged with the
 * neighbours that fit. dragTo and drop do nothing until startDrag has set dragging.
 */
package pieces

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.puzzle.game.DragState
import app.puzzle.game.PieceCallback
import app.puzzle.game.PieceGroupBuilder
import app.puzzle.selection.PieceSelection
import app.puzzle.ui.ActionLambda
import app.puzzle.ui.DetailViewModel
import app.puzzle.ui.PieceGroupMergeAction
import board.BoardFrames
import board.PiecePhysics
import board.Puzzle
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import contract.PieceDragged
import contract.PieceDropped
import contract.PieceHover
import contract.PieceLeftTray
import contract.PieceToTop
import contract.PieceToTray
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min

/**
 * Moves pieces for the play screen: a drag picks a piece from the tray or the board, and the drop
 * puts it back in the tray, leaves it on the board (joining the neighbours it fits), or, near its
 * place, snaps it in. Positions are board pixels (the picture's frame at the current scale).
 */
class PieceMover(val viewModel: DetailViewModel, val puzzle: Puzzle, val scope: CoroutineScope) {
    val eventBus: DetailViewModel get() = viewModel
    val selection = PieceSelection()
    val dragState = DragState()
    /** The first tray piece shown. */
    val trayIndex = androidx.compose.runtime.mutableIntStateOf(0)
    /**
     * Compose state, so the screen redraws when a piece is picked up or let go.
     */
    var dragging by mutableStateOf<PieceItem?>(null)
        private set
    private var fromTray = false
    private var overTray = true

    /** A piece by its index, or the group that holds it. */
    fun pieceAt(index: Int): PieceItem? = synchronized(viewModel.pieces) {
        // Looks for a loose piece first and then for the group holding that index, so callers get
        // the item that moves: with a group of 3 and 4, pieceAt(4) gives the group.
        viewModel.pieces.firstOrNull { it.index == index }
            ?: viewModel.pieces.filterIsInstance<PieceGroup>().firstOrNull { g -> g.pieceList.any { it.index == index } }
    }

    /** Picks [piece] up: from tray slot [slot], or from the board when [slot] is -1. */
    fun startDrag(piece: PieceItem, slot: Int) {
        fromTray = slot >= 0
        overTray = fromTray
        dragState.dragging = true
        piece.updateDragState(game.DragState.Dragging)
        dragging = piece
        viewModel.handleEvent(PieceDragged(!fromTray))
        if (fromTray) viewModel.handleEvent(PieceLeftTray(piece, true, slot)) else viewModel.handleEvent(PieceToTop(piece))
    }

    /** Moves the piece held to board position (x, y); [traySlot] is the tray slot under it, or -1. */
    fun dragTo(x: Int, y: Int, traySlot: Int) {
        val piece = dragging ?: return
        piece.updateOffset(x, y)
        // Reports when the piece crosses between tray and board, and on every move over the tray
        // so the slot stays current. Moves on the board with no crossing send nothing.
        if ((traySlot >= 0) != overTray || traySlot >= 0) {
            overTray = traySlot >= 0
            viewModel.handleEvent(PieceHover(piece, !overTray, traySlot))
        }
        BoardFrames.tick()
    }

    /** Lets the piece held go at its current position; [traySlot] as for [dragTo]. */
    fun drop(traySlot: Int) {
        val piece = dragging ?: return
        // Ends the drag before any branch runs; the local piece still holds the item after
        // dragging is cleared.
        ActionLambda(14, dragState, PieceCallback { dragging = null }).invoke()
        when {
            // Groups never go back to the tray; dropped over it, they fall through to the snap and
            // join checks.
            traySlot >= 0 && piece !is PieceGroup -> viewModel.handleEvent(PieceToTray(piece, traySlot, true))
            isNearPlace(piece) -> place(piece)
            else -> {
                viewModel.handleEvent(PieceDropped(piece, true))
                join(piece)
            }
        }
        BoardFrames.tick()
    }

    /** Puts a piece (or group) into its place with its neighbours picked out. */
    fun place(piece: PieceItem) {
        piece.updateDragState(game.DragState.Normal)
        piece.updateOffset(piece.sLeft, piece.sTop)
        selection.pieces.clear()
        ActionLambda(13, PieceGroupBuilder(piece, this), selection).invoke()
    }

    /** Joins the piece dropped with the board pieces next to it that lie where they fit it. */
    fun join(item: PieceItem): PieceGroup? {
        val members = if (item is PieceGroup) item.pieceList.toList() else listOf(item)
        val others = LinkedHashSet<PieceItem>()
        for (member in members) {
            for (n in member.joinIndexList) {
                val other = pieceAt(n) ?: continue
                // Skips the dropped item itself (a neighbour inside the same group), placed
                // pieces, and those whose place is not 2.
                if (other === item || other.isPlaced || other.place != 2) continue
                // A group is tested through the member that is the neighbour, but the whole group
                // is kept, and the set holds it once even if several members touch it.
                val neighbour = if (other is PieceGroup) other.pieceList.first { it.index == n } else other
                if (fits(member, neighbour)) others.add(other)
            }
        }
        if (others.isEmpty()) return null
        val list = ArrayList<PiecePhysics>()
        // The first member goes into ref as the piece the others merge into. The list then takes
        // the remaining dropped pieces and every piece of each neighbour.
        members.drop(1).forEach { list.add(PiecePhysics(it)) }
        others.forEach { o -> (if (o is PieceGroup) o.pieceList.toList() else listOf(o)).forEach { list.add(PiecePhysics(it)) } }
        val ref = Ref.ObjectRef<PiecePhysics>()
        ref.element = PiecePhysics(members.first())
        PieceGroupMergeAction(puzzle, scope, list, ref, 1).invoke()
        // The merged group is read from the newest step of puzzle.history.
        return puzzle.history.steps.peek().group
    }

    companion object {
        /** How near (a share of the piece's smaller side) a piece must be dropped to its place to snap in. */
        const val SNAP_RATIO = 0.3f

        /**
         * For a 100 by 80 piece this is 80 x 0.3 = 24 pixels.
         */
        fun snapDistance(piece: PieceItem): Float = min(piece.sWidth, piece.sHeight) * SNAP_RATIO

        fun isNearPlace(piece: PieceItem): Boolean {
            val distance = snapDistance(piece)
            // Each axis is checked on its own: with distance 24, a piece 15 off in x and 10 off in
            // y still snaps.
            return abs(piece.offsetX - piece.sLeft) <= distance && abs(piece.offsetY - piece.sTop) <= distance
        }

        /** Whether [b] lies where it belongs next to [a], within the snap distance. */
        fun fits(a: PieceItem, b: PieceItem): Boolean {
            val distance = snapDistance(a)
            // Compares the gap on the board with the gap in the picture, so the test holds
            // wherever the pair lies. Take a at (100, 100) and b at (190, 105), with sLeft
            // differing by 90 and sTop equal. They are off by 0 and 5, which fits within 24.
            return abs((b.offsetX - a.offsetX) - (b.sLeft - a.sLeft)) <= distance &&
                abs((b.offsetY - a.offsetY) - (b.sTop - a.sTop)) <= distance
        }
    }
}
