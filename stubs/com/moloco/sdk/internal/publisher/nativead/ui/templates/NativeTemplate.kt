// Stand-in for the Moloco SDK's native template data: the texts and images of the ad, each with
// the click handler of its asset.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import interaction.ClickHandler

class NativeAssetData(val value: String, val listener: ClickHandler)

class CtaData(val text: String, val listener: ClickHandler)

sealed class Rating {
    class Stars(val value: Float, val listener: ClickHandler) : Rating()
}

object NativeTemplate {
    open class EventHolder(
        val title: NativeAssetData,
        val body: NativeAssetData?,
        val icon: NativeAssetData,
        val stars: Rating.Stars?,
        val cta: CtaData,
        val onPrivacyClicked: (() -> Unit)?,
        val onCTAClicked: ClickHandler?,
    )
}
