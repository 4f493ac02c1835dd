/*
 * Draws a checkbox bound to selected. A tap writes the new value into that state. Each new uiState
 * reruns ActionLambda 6 with the same state.
 */
@file:JvmName("SelectionKt")

package app.selection

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.puzzle.state.ScreenUiState
import app.puzzle.ui.ActionLambda

/** A selection mark: set once the screen's data is ready (ActionLambda 6), then toggled by a tap. */
@Composable
fun SelectionContent(selected: MutableState<Boolean>, uiState: ScreenUiState) {
    // Keyed on uiState, so the effect restarts whenever a different screen state object arrives.
    LaunchedEffect(uiState) { ActionLambda(uiState, selected).invoke() }
    Checkbox(selected.value, { selected.value = it })
}
