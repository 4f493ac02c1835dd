// Stand-in for the Moloco ad renderer's overlay button types and the size and place a button
// reports once drawn.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

enum class AdComponentType { CTA, MUTE, AD_BADGE }

data class ButtonSize(val width: Float, val height: Float)
data class ButtonOffset(val x: Float, val y: Float)
data class ButtonState(val type: AdComponentType, val size: ButtonSize, val offset: ButtonOffset)
