/*
 * A single no-argument function object runs one of many small actions, chosen by the integer kind
 * and applied to the stored target and source after casting each one to the type that branch
 * expects. Most branches perform side effects and return Unit. Kinds 7, 9 and 10 return computed
 * values: a name-to-index map, a Boolean and a descriptor. Callers must pair each kind with
 * matching target and source types, because a mismatch only fails with a ClassCastException when
 * invoke runs. Kind 6 has its own constructor.
 */
package app.puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.puzzle.coin.CoinRepository
import app.helpers.AppHelpers
import app.puzzle.enums.EnumDescriptor
import app.puzzle.enums.EnumSerializer
import app.puzzle.event.IndexEvent
import app.puzzle.event.ItemEvent
import app.puzzle.event.PieceStateEvent
import app.puzzle.game.AnimationState
import app.puzzle.game.DragState
import app.puzzle.game.PieceCallback
import app.puzzle.game.PieceGroupBuilder
import app.puzzle.game.PieceSelectionUtils
import app.puzzle.item.ItemEntry
import app.puzzle.jsonnames.SerialDescriptorHelper
import app.ui.puzzle.LoadMoreState
import app.ui.puzzle.LoadState
import app.puzzle.purchase.CoinPurchase
import app.puzzle.purchase.PurchaseAction
import app.puzzle.refresh.PuzzleRefresher
import app.puzzle.res.Strings
import app.puzzle.selection.PieceSelection
import app.puzzle.state.ScreenUiState
import app.puzzle.task.TaskScheduler
import app.puzzle.time.TimeSource
import app.puzzle.toast.ToastHelper
import app.puzzle.unlock.CoinViewModel
import app.puzzle.unlock.UnlockResult
import app.puzzle.unlock.UnlockSource
import app.puzzle.view.ViewEvent
import app.puzzle.wallet.CoinWallet
import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.data.model.LibraryDetail
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import collection.CollectionRepository
import java.util.Locale

/**
 * Lambda for action operations.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?
) : Function0<Any?> {

    /**
     * The parameters come in the order source then target, and the constructor swaps them into the
     * primary order with kind 6.
     */
    constructor(source: ScreenUiState, target: MutableState<Boolean>) : this(6, target, source)

    /**
     * Any kind outside 0 to 15, negative values included, falls to the final branch, which treats
     * target as a ViewEvent callback.
     */
    override fun invoke(): Any = when (kind) {
        // The flag is set to true before the loaded detail is forwarded, so it is already true
        // while onDetailLoaded runs.
        0 -> { (target as MutableState<Boolean>).value = true; PuzzleActions.onDetailLoaded(source as JigsawDetail); Unit }
        1 -> { PuzzleActions.syncStates(target as State<*>, source as State<*>); Unit }
        // The refresh runs first, then an IndexEvent carrying the app version code and false is
        // sent to the view model.
        2 -> { (target as PuzzleRefresher).refresh(); (source as DetailViewModel).handleEvent(IndexEvent(AppHelpers.appVersionCode, false)); Unit }
        3 -> { (target as DetailViewModel).handleEvent(ItemEvent(source as ItemEntry)); Unit }
        4 -> { (target as Function1<CollectionDetail, Unit>).invoke(source as CollectionDetail); Unit }
        5 -> { (target as Function1<LibraryDetail, Unit>).invoke(source as LibraryDetail); Unit }
        6 -> {
            val state = source as ScreenUiState
            // The flag is only ever raised here and is never lowered, so a state that is not ready
            // leaves it unchanged.
            if (state.isReady) {
                (target as MutableState<Boolean>).value = true
            }
            Unit
        }
        7 -> {
            val descriptor = target as SerialDescriptor
            val decoder = source as Json
            // Names are lowercased only when the decoder is case-insensitive for enums and the
            // descriptor really is an enum.
            val useLowerCase = decoder.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            val mapping = mutableMapOf<String, Int>()

            SerialDescriptorHelper.checkDescriptor(decoder, descriptor)

            // Maps every element name and alias to its element index
            for (i in 0 until descriptor.elementsCount) {
                // Only the first JsonNames annotation on each element is read, and every one of
                // its names maps to index i.
                descriptor.getElementAnnotations(i).asIterable().filterIsInstance<JsonNames>().firstOrNull()?.let { alias ->
                    alias.names.forEach { name ->
                        val actualName = if (useLowerCase) name.lowercase(Locale.ROOT) else name
                        SerialDescriptorHelper.putName(mapping, descriptor, actualName, i)
                    }
                }
                // The element's own name is added only in the lowercasing case; otherwise the map
                // holds aliases alone. For example, enum element "Red" with alias "RED" yields
                // "red" from both, both pointing at the same index.
                val elementName = if (useLowerCase) descriptor.getElementName(i).lowercase(Locale.ROOT) else null
                if (elementName != null) {
                    SerialDescriptorHelper.putName(mapping, descriptor, elementName, i)
                }
            }
            // An empty result is replaced by emptyMap; otherwise the filled mutable map is
            // returned.
            mapping.ifEmpty { emptyMap() }
        }
        // The flag is cleared before the callback runs, so the callback already sees false.
        8 -> { (target as MutableState<Boolean>).value = false; (source as () -> Unit).invoke(); Unit }
        9 -> {
            val state = source as State<*>
            val loadMoreState = target as LoadMoreState
            (state.value as Boolean) && loadMoreState.loadState.value == LoadState.NoMore
        }
        10 -> {
            val serializer = target as EnumSerializer
            // An existing descriptor is returned as is; otherwise a new one is built from the name
            // in source, sized to the value count, with one element per value name.
            serializer.descriptor ?: EnumDescriptor(source as String, serializer.values.size).apply {
                serializer.values.forEach { enumField -> this.addElement(enumField.name, false) }
            }
        }
        11 -> {
            // The balance must be at least the collection's unlock price, and the same amount,
            // negated, goes to fetchCoins.
            if (CoinWallet.balance() >= CollectionRepository.unlockPrice) {
                val unlockSource = UnlockSource.CollectionCoins
                val promotion = UnlockSource.CollectionUnlock
                val promotionList = CoinRepository.fetchCoins(-CollectionRepository.unlockPrice)
                (target as CoinViewModel).unlock(unlockSource, promotion, promotionList)
                // The purchase follow-up is handed to the scheduler with the current time and
                // 4000L, only after the unlock call.
                TaskScheduler.schedule(
                    TimeSource.now,
                    4000L,
                    PurchaseAction(source as CoinPurchase, 1),
                    1
                )
            } else {
                // If the balance is short, only a toast is shown, and no coins or unlock change.
                ToastHelper.application.run {
                    ToastHelper.show(Strings.collection_unlock_not_enough_coins_tips)
                }
            }
            Unit
        }
        12 -> {
            // A null callback skips delivery silently.
            val callback = target as ((UnlockResult) -> Unit)?
            callback?.invoke(source as UnlockResult)
            Unit
        }
        13 -> {
            val builder = target as PieceGroupBuilder
            val piece = builder.piece
            val selection = source as PieceSelection

            // Joined pieces are added first, then corner pieces, then the piece itself; indexes
            // with no piece are skipped.
            for (joinIndex in piece.joinIndexList) {
                builder.pieceAt(joinIndex.toInt())?.let { PieceSelectionUtils.addPiece(selection, it) }
            }
            for (cornerIndex in piece.cornerIndexList) {
                builder.pieceAt(cornerIndex.toInt())?.let { PieceSelectionUtils.addPiece(selection, it) }
            }

            PieceSelectionUtils.addPiece(selection, piece)
            val mover = builder.mover

            // The place update and the state event come before the processing flag is cleared, so
            // listeners run while the piece is still marked as processing.
            piece.updatePlace(4)
            mover.eventBus.handleEvent(PieceStateEvent(piece, true))
            piece.setInProcessing(false)
            Unit
        }
        // Dragging is cleared before the callback runs.
        14 -> { (target as DragState).dragging = false; (source as PieceCallback).invoke(); Unit }
        15 -> {
            val animState = target as AnimationState
            // Elapsed time and scale are zeroed before reset() runs, and the optional callback
            // fires last.
            animState.elapsed = 0L
            animState.scale = 1f
            animState.reset()
            (source as (() -> Unit)?)?.invoke()
            Unit
        }
        else -> { (target as Function1<ViewEvent, Unit>).invoke(source as ViewEvent); Unit }
    }
}
