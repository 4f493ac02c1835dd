/*
 * Pairs a play theme's id and colour with an event carrying a picked theme; config returns that
 * same theme.
 */
package selection

/** A play theme: its id and the background colour (ARGB) of the board and the banner. */
data class PlayTheme(val id: Int, val color: androidx.compose.ui.graphics.Color)

/** A play theme picked in the theme list. */
data class ViewEvent(val item: PlayTheme) {
    val config: PlayTheme get() = item
}
