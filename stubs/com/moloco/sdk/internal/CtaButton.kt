// Stand-in for the Moloco ad renderer's CTA buttons: a rounded button with the label (the ad's
// title as its description); the progress one also fills a bar over durationMs after startTimeMs.
package com.moloco.sdk.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
internal fun CtaButton(modifier: Modifier, text: String, adTitle: String, startTimeMs: Long, durationMs: Long, onButtonClick: () -> Unit) {
    Button(
        onClick = onButtonClick,
        modifier = modifier.semantics { contentDescription = adTitle },
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF4776EE), contentColor = Color.White),
    ) {
        Text(text, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

@Composable
internal fun CtaProgressButtonContent(modifier: Modifier, ctaLabel: String, adTitle: String, startTimeMs: Long, durationMs: Long, onCtaClick: () -> Unit) {
    val fraction = remember { Animatable(0f) }
    LaunchedEffect(startTimeMs, durationMs) {
        delay(startTimeMs)
        fraction.animateTo(1f, tween(durationMs.toInt(), easing = LinearEasing))
    }
    Column(modifier) {
        CtaButton(Modifier.fillMaxWidth(), ctaLabel, adTitle, startTimeMs, durationMs, onCtaClick)
        LinearProgressIndicator(fraction.value, Modifier.fillMaxWidth().height(3.dp), color = Color(0xFF4776EE))
    }
}
