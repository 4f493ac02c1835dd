/*
 * Performs one small read or write on a single Compose state, chosen by kind. Some kinds test the
 * status of a LazyMemoryItem or PreparationState. Some pull the item list out of a paged UI state.
 * Others set a Boolean flag and return Unit, and kind 6 counts quick taps on the shared
 * RgbStateOwner object before switching the flag on. The kind must match the type the state holds,
 * because the casts on the value fail for any other type.
 */
package app.puzzle.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import collections.CollectionUiState
import daily.DailyUiState
import debug.RgbStateOwner
import game.LazyMemoryItem
import game.PhaseTag
import library.LibraryUiState
import lifecycle.ResourceLifecycle
import model.guardPrice
import mycollection.MyCollectionUiState
import prepare.PreparationState
import prepare.PreparationStatus
import progress.ProgressUiState
import screen.BsPrice
import sound.SoundManager

class UiStateCheck(
    val state: MutableState<*>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activeState = state as State<LazyMemoryItem<Any>>
            // True while the item has no result yet, that is, while it is Loading or Idle.
            activeState.value.status == PhaseTag.Loading || activeState.value.status == PhaseTag.Idle
        }
        1 -> (state.value as LazyMemoryItem<Any>).status == PhaseTag.Error
        2 -> {
            val activeState = state as State<LazyMemoryItem<Any>>
            // Success and Finished both count as done here, whereas kind 3 accepts only Finished.
            activeState.value.status == PhaseTag.Success || activeState.value.status == PhaseTag.Finished
        }
        3 -> (state.value as LazyMemoryItem<Any>).status == PhaseTag.Finished
        4 -> {
            val offsetState = state as State<Offset>
            offsetState.value
        }
        // Kinds 5, 8, 13, 19, 23 and 24 clear the flag, and kinds 9, 14, 20, 21, 22 and 25 set it;
        // each of them returns Unit.
        5 -> Unit.also { (state as MutableState<Boolean>).value = false }
        // Twenty taps, each within a second of the previous one, switch the flag on
        6 -> Unit.also {
            val tipState = state as MutableState<Boolean>
            val now = System.currentTimeMillis()
            val guard = RgbStateOwner
            val probeState = tipState
            // Once the state is unlocked or the count has reached 20, each later tap sets the flag
            // without touching the counter.
            if (guard.unlocked.value || guard.tapCount >= 20) {
                probeState.value = true
            } else {
                val prevTap = guard.lastTapTime
                // Because of abs, a clock that moved backwards still counts as a quick tap. After
                // a tap at 1000 ms, taps at 1600 and 2500 ms each add one, while a tap at 3600 ms
                // resets the count and restarts timing from 3600.
                if (kotlin.math.abs(now - prevTap) <= 1000) {
                    guard.tapCount += 1
                    if (guard.tapCount >= 20) {
                        probeState.value = true
                    } else {
                        guard.lastTapTime = now
                    }
                } else {
                    // A reset sets the count to 0, not 1, so the tap that starts a new run is not
                    // counted and twenty more quick taps are needed.
                    guard.tapCount = 0
                    guard.lastTapTime = now
                }
            }
        }
        7 -> {
            val value = state.value as CollectionUiState
            // Loaded states hand back their items, and any other state yields an empty list.
            when (value) {
                is CollectionUiState.LoadInitCached -> (state.value as CollectionUiState.LoadInitCached).items
                is CollectionUiState.LoadInitSuccess -> (state.value as CollectionUiState.LoadInitSuccess).items
                is CollectionUiState.LoadMoreSuccess -> (state.value as CollectionUiState.LoadMoreSuccess).items
                else -> emptyList()
            }
        }
        8 -> Unit.also { (state as MutableState<Boolean>).value = false }
        9 -> Unit.also { (state as MutableState<Boolean>).value = true }
        10 -> Unit.also {
            // The quit sound and ResourceLifecycle.signalDone run only when the flag is true. If
            // SoundManager.get() returns null, only the signal is sent.
            if (state.value as Boolean) {
                SoundManager.get()?.playButton("quit_paint")
                ResourceLifecycle.signalDone()
            }
        }
        11 -> {
            val value = state.value as LibraryUiState
            // Loading maps to an empty list and each loaded state maps to its items; kinds 15 and
            // 16 follow the same pattern.
            when (value) {
                is LibraryUiState.Loading -> emptyList()
                is LibraryUiState.LoadInitCached -> (state.value as LibraryUiState.LoadInitCached).items
                is LibraryUiState.LoadInitSuccess -> (state.value as LibraryUiState.LoadInitSuccess).items
                is LibraryUiState.LoadMoreSuccess -> (state.value as LibraryUiState.LoadMoreSuccess).items
            }
        }
        12 -> {
            val value = state.value as DailyUiState
            when (value) {
                is DailyUiState.LoadInitCached -> (state.value as DailyUiState.LoadInitCached).items
                is DailyUiState.LoadInitSuccess -> (state.value as DailyUiState.LoadInitSuccess).items
                is DailyUiState.LoadMoreSuccess -> (state.value as DailyUiState.LoadMoreSuccess).items
                else -> emptyList()
            }
        }
        13 -> Unit.also { (state as MutableState<Boolean>).value = false }
        14 -> Unit.also { (state as MutableState<Boolean>).value = true }
        15 -> {
            val value = state.value as MyCollectionUiState
            when (value) {
                is MyCollectionUiState.Loading -> emptyList()
                is MyCollectionUiState.LoadInit -> (state.value as MyCollectionUiState.LoadInit).items
                is MyCollectionUiState.LoadMore -> (state.value as MyCollectionUiState.LoadMore).items
            }
        }
        16 -> {
            val value = state.value as ProgressUiState
            when (value) {
                is ProgressUiState.Loading -> emptyList()
                is ProgressUiState.LoadInit -> (state.value as ProgressUiState.LoadInit).items
                is ProgressUiState.LoadMore -> (state.value as ProgressUiState.LoadMore).items
            }
        }
        // Kinds 17 and 18 both return the same guardPrice value unchanged.
        17 -> state.value as guardPrice
        18 -> state.value as guardPrice
        19 -> Unit.also { (state as MutableState<Boolean>).value = false }
        20 -> Unit.also { (state as MutableState<Boolean>).value = true }
        21 -> Unit.also { (state as MutableState<Boolean>).value = true }
        22 -> Unit.also { (state as MutableState<Boolean>).value = true }
        23 -> Unit.also { (state as MutableState<Boolean>).value = false }
        24 -> Unit.also { (state as MutableState<Boolean>).value = false }
        25 -> Unit.also { (state as MutableState<Boolean>).value = true }
        // Kind 26 and every kind not listed, negative ones included, return the BsPrice status.
        26 -> (state.value as BsPrice<Any>).status
        27 -> {
            val depreciateState = state as State<PreparationState>
            val stateObj = depreciateState.value
            stateObj.status == PreparationStatus.Ready || stateObj.status == PreparationStatus.Finished
        }
        28 -> {
            val classifyState = state as State<PreparationState>
            // Only Ready gives false and every other status gives true, so kinds 27 and 28 are
            // both true for Finished.
            when (classifyState.value.status) {
                PreparationStatus.Ready -> false
                else -> true
            }
        }
        else -> (state.value as BsPrice<Any>).status
    }
}
