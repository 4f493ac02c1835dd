/*
 * Holds the event data for a native template whose media is either a video or a main image. Both
 * constructors hand the same title, body, icon, stars, CTA and click callbacks to
 * NativeTemplate.EventHolder and differ only in what they store in media. Because media is typed
 * Any, readers must check its runtime type to tell an Il1LLLiiILiL1_2 from a NativeAssetData.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.facebook.internal.Il1LLLiiILiL1_2

import interaction.ClickHandler

class VideoNativeTemplateData : NativeTemplate.EventHolder {
    // Holds either the video or the main image.
    val media: Any

    /**
     * Video variant: media ends up holding the Il1LLLiiILiL1_2 instance.
     */
    constructor(
        video: Il1LLLiiILiL1_2,
        title: NativeAssetData,
        body: NativeAssetData?,
        icon: NativeAssetData,
        stars: Rating.Stars?,
        cta: CtaData,
        onPrivacyClicked: (() -> Unit)?,
        onCTAClicked: ClickHandler?
    ) : super(
        title,
        body,
        icon,
        stars,
        cta,
        onPrivacyClicked,
        onCTAClicked
    ) {
        media = video
    }

    /**
     * Image variant: media ends up holding the NativeAssetData main image.
     */
    constructor(
        mainImage: NativeAssetData,
        title: NativeAssetData,
        body: NativeAssetData?,
        icon: NativeAssetData,
        stars: Rating.Stars?,
        cta: CtaData,
        onPrivacyClicked: (() -> Unit)?,
        onCTAClicked: ClickHandler?
    ) : super(
        title,
        body,
        icon,
        stars,
        cta,
        onPrivacyClicked,
        onCTAClicked
    ) {
        // media is a val with no initializer, so each constructor must assign it exactly once.
        media = mainImage
    }
}
