/*
 * Holds the "no hints left" dialog state and the box wrappers for the play screen's layers. The
 * wrappers take a composer explicitly and draw through composeWith, with the box code in a private
 * lambda.
 */
package limitbox

import content.composeWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/** A dialog's visibility (the "no hints left" dialog). */
class LimitBoxState {
    /**
     * Compose state, so showing or hiding the dialog recomposes its readers.
     */
    val visible = mutableStateOf(false)
    /** Shows the rewarded ad that gives a hint. */
    var onWatchAd: (() -> Unit)? = null
}

/** Boxes for the play screen's layers. */
object LimitBox {
    /** A box with [modifier] (the whole screen when null) around a scoped content. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun LimitReBox(modifier: Modifier?, alignment: Any?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composeWith((modifier ?: Modifier.fillMaxSize()) to (content as ComposableLambda), composer, box)

    /** A whole-screen box around a scoped content. */
    fun FullLimitReBox(content: Any, composer: Composer, changed: Int) = LimitReBox(null, null, content, composer, changed, 0)

    /**
     * Calls the content with the BoxScope as its receiver, the current composer and 0 change
     * flags.
     */
    @Suppress("UNCHECKED_CAST")
    private val box: @Composable (Pair<Modifier, ComposableLambda>) -> Unit = { (modifier, content) ->
        Box(modifier) { content.invoke(this, currentComposer, 0) }
    }
}
