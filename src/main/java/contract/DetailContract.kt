/*
 * Defines the play screen's MVI contract. DetailState is the state; the UiIntent types carry
 * requests from the screen, and the UiEvent types carry results back, mostly the pieces affected
 * or whole lists of them. Singleton objects stand for requests and results that carry no data.
 * Pieces are passed by reference, so senders and receivers work on the same PieceItem objects.
 */
package contract

import base.UiState
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import game.PuzzleBoard
import item.PropItem
import mvi.UiEvent
import mvi.UiIntent
import selection.ViewEvent

/** Where playing a puzzle stands. */
enum class PlayStatus { Idle, Loading, Finished }

/** The play screen's state: the cut board once loaded, hints left, border pieces left, options. */
data class DetailState(
    val status: PlayStatus,
    val board: PuzzleBoard?,
    val hintCount: Int,
    val hasBorder: Boolean,
    val optionEnabled: Boolean
) : UiState

// Intents of the play screen.
object LoadImage : UiIntent
data class BuyHints(val pack: PropItem) : UiIntent
data class UseHint(val count: Int, val free: Boolean) : UiIntent
data class ChangeTheme(val theme: ViewEvent) : UiIntent
object ReorderPieces : UiIntent
data class MovePiecesToTop(val pieces: List<PieceItem>) : UiIntent
data class Refresh(val operate: Boolean, val pieces: Boolean) : UiIntent
data class RefreshTray(val animate: Boolean) : UiIntent
data class SetBorderMode(val enabled: Boolean) : UiIntent
data class PieceToTop(val piece: PieceItem) : UiIntent
data class PieceDragged(val fromLayout: Boolean) : UiIntent
data class PiecePlaced(val piece: PieceItem, val playSound: Boolean) : UiIntent
data class PieceLeftTray(val piece: PieceItem, val overTray: Boolean, val position: Int) : UiIntent
data class PieceDropped(val piece: PieceItem, val refreshTray: Boolean) : UiIntent
data class PieceHover(val piece: PieceItem, val outside: Boolean, val position: Int) : UiIntent
data class PieceToTray(val piece: PieceItem, val position: Int, val refreshOperate: Boolean) : UiIntent
/**
 * pieces is a mutable ArrayList shared with the sender, so a change made after sending shows in
 * the intent.
 */
data class JoinGroup(val group: PieceGroup, val pieces: ArrayList<PieceItem>) : UiIntent
object PrimaryAction : UiIntent
object SecondaryAction : UiIntent
data class PieceLongPress(val piece: PieceItem) : UiIntent

// Events of the play screen.
data class BoardReady(val operate: List<PieceItem>, val tray: List<PieceItem>) : UiEvent
data class ShowHints(val pieces: List<PieceItem>) : UiEvent
object NoHints : UiEvent
data class PiecesReordered(val pieces: List<PieceItem>) : UiEvent
object HideGuide : UiEvent
data class ShowPieceGuide(val piece: PieceItem) : UiEvent
object GroupJoined : UiEvent
data class PieceSettled(val piece: PieceItem) : UiEvent
object PuzzleFinished : UiEvent
object BorderFinished : UiEvent
object MilestoneReached : UiEvent
/**
 * PieceItem defines no equals, so these data classes compare pieces by identity. Two events are
 * equal only if their lists hold the same objects in the same order.
 */
data class OperatePiecesChanged(val pieces: List<PieceItem>) : UiEvent
data class AllOperatePieces(val pieces: List<PieceItem>) : UiEvent
data class TrayPiecesChanged(val pieces: List<PieceItem>) : UiEvent
data class AllTrayPieces(val pieces: List<PieceItem>) : UiEvent
