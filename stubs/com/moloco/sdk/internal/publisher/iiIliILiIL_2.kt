// Stand-in for the Moloco SDK's native view factory (obfuscated): a ComposeView showing the content.
package com.moloco.sdk.internal.publisher

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView

object iiIliILiIL_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun IlLL11iiiIlLL(context: Context, content: ComposableLambda): ComposeView =
        ComposeView(context).apply { setContent(content as @Composable () -> Unit) }
}
