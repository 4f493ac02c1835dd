package content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource

/** A composable content with a receiver scope, as compiled: invoke(scope, composer, changed). */
interface ComposeBoxContent : (Any, Any, Any) -> Unit

/**
 * Runs a composable [content] with [value] in the [composer] of a compiled call. A composable lambda
 * is a ComposableLambda, which is every FunctionN at once, so it is called as that (a cast to one
 * function type would check the arity it reports first, 2).
 */
@Suppress("UNCHECKED_CAST")
fun <T> composeWith(value: T, composer: Composer, content: @Composable (T) -> Unit) {
    (content as Any as ComposableLambda).invoke(value, composer, 0)
}

private val stringRes: @Composable (Int) -> String = { stringResource(it) }

/** A string resource read in the [composer] of a compiled call. */
fun stringResourceIn(id: Int, composer: Composer): String = (stringRes as Any as ComposableLambda).invoke(id, composer, 0) as String
