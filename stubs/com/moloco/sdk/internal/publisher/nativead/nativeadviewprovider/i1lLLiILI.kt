// Stand-in for the Moloco SDK's native-ad content lambda: runs the content it is built with.
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class i1lLLiILI(private val content: ComposableLambda) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
