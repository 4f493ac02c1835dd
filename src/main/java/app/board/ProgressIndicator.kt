/*
 * Fills a Material 3 linear bar in the primary color from an infinite transition's float. The
 * value is read inside a lambda, so the bar redraws each frame without recomposing the caller.
 */
@file:JvmName("ProgressIndicatorKt")

package app.board

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** A bar filled to the running animation's value (0 to 1). */
@Composable
fun ProgressIndicator(progressAnim: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>, modifier: Modifier) {
    LinearProgressIndicator({ progressAnim.value }, modifier, color = Color(AppColors.PrimaryColor.toULong()))
}
