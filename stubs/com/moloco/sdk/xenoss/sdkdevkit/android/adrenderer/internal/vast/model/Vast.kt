// Stand-in for the Moloco ad renderer's VAST model: what VastXmlParser reads from a VAST document.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

sealed class Offset
data class OffsetPercent(val value: Int) : Offset()
data class OffsetMillis(val value: Long) : Offset()

class Tracking(val event: String, val offset: Offset?, val url: String)

class MediaFile(val url: String, val type: String?, val width: Int, val height: Int)

class Linear(
    val durationMs: Long,
    val skipOffset: Offset?,
    val mediaFiles: List<MediaFile>,
    val tracking: List<Tracking>,
    val clickThrough: String?,
    val clickTracking: List<String>,
)

class CompanionCreative(val width: Int, val height: Int, val imageUrl: String?, val clickThrough: String?, val clickTracking: List<String>)

class VastInlineAd(
    val id: String?,
    val title: String?,
    val description: String?,
    val impressions: List<String>,
    val errors: List<String>,
    val linear: Linear?,
    val companions: List<CompanionCreative>,
)

class Vast(val version: String?, val ads: List<VastInlineAd>)
