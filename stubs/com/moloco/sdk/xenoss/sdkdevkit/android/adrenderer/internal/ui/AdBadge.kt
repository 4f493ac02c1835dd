// Stand-in for the Moloco ad renderer's overlay wrapper and "Ad" badge: the wrapper gives its
// content its natural size and reports that size once drawn; the badge is a small label whose
// clicks reach the callback as a View.OnClickListener's would, with a TextView holding its text.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdComponentType

@Composable
internal fun AdBadge(componentType: AdComponentType, onButtonRendered: (IntSize) -> Unit, content: @Composable () -> Unit) {
    Box(
        Modifier.testTag(componentType.name).width(IntrinsicSize.Max).height(IntrinsicSize.Min)
            .onGloballyPositioned { onButtonRendered(it.size) }
    ) { content() }
}

@Composable
internal fun AdBadgeLambda(modifier: Modifier, text: String, callback: (View) -> Unit) {
    val context = LocalContext.current
    val view = remember(text) { TextView(context).apply { this.text = text } }
    Text(
        text, modifier.background(Color(0x99000000), RoundedCornerShape(4.dp)).clickable { callback(view) }
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White, fontSize = 11.sp,
    )
}
