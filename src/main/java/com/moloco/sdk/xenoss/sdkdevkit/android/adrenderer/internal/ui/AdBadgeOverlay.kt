/*
 * Builds a Box-scoped composable that renders an AD_BADGE component, passing the caller's
 * onButtonRendered through to AdBadge and drawing AdBadgeLambda as its content.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.view.View
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType

/**
 * Nothing renders here; the returned lambda captures modifier, text and callback, and receives
 * onButtonRendered only when it is invoked.
 */
internal fun AdBadgeOverlay(
    modifier: Modifier,
    text: String,
    callback: (View) -> Unit
): @Composable BoxScope.(onButtonRendered: (Any?) -> Unit) -> Unit = { onButtonRendered ->
    AdBadge(
        componentType = AdComponentType.AD_BADGE,
        onButtonRendered = onButtonRendered,
        content = {
            AdBadgeLambda(modifier, text, callback)
        }
    )
}
