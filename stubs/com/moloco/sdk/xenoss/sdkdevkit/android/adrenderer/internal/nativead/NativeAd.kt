// Stand-in for the Moloco ad renderer's native ad (ad services are not rebuilt): it reads the bid's
// OpenRTB native markup into its assets, sends the impression trackers once, and on a click on the
// ad or one of its assets sends the click trackers and opens the click-through link.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import android.content.Context
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAssetData
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.events.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import interaction.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class TitleAsset(val id: Int, val text: String)
class ImageAsset(val id: Int, val type: Int, val url: String)
class DataAsset(val id: Int, val type: Int, val text: String)
class VideoAsset(val id: Int, val vastTag: String)

class Assets(
    val titles: Map<Int, TitleAsset>,
    val images: Map<Int, ImageAsset>,
    val dataAssets: Map<Int, DataAsset>,
    val videoAssets: Map<Int, VideoAsset>,
) {
    val ids get() = titles.keys + images.keys + dataAssets.keys + videoAssets.keys
}

class NativeAdResponse(val assets: Assets, val link: String?, val clickTrackers: List<String>, val impTrackers: List<String>)

/** The main image (OpenRTB image type 3), clicks reporting its asset id. */
fun Assets.mainImage(onClick: (Int) -> Unit) =
    images.values.firstOrNull { it.type == 3 }?.let { NativeAssetData(it.url, ClickHandler { onClick(it.id) }) }

class NativeAd(
    val context: Context,
    val appLifecycleTrackerService: AppLifecycleTrackerService,
    val customUserEventBuilderService: CustomUserEventBuilderService,
    private val adm: String,
    private val externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    val scope: CoroutineScope,
) : AdLoad {
    var response: NativeAdResponse? = null; private set
    private var impressionTracked = false

    override suspend fun load(): Boolean {
        response = runCatching { parse(adm) }.getOrNull()
        return response != null
    }

    fun trackImpression() {
        val r = response ?: return
        if (impressionTracked) return
        impressionTracked = true
        r.impTrackers.forEach(persistentHttpRequest::send)
    }

    /** A null id is a click on the ad as a whole. */
    fun canHandleClick(id: Int?): Boolean {
        val r = response ?: return false
        if (id != null && id !in r.assets.ids) return false
        r.clickTrackers.forEach(persistentHttpRequest::send)
        r.link?.let(externalLinkHandler::open)
        return true
    }

    private fun parse(adm: String): NativeAdResponse {
        val root = Json.parseToJsonElement(adm).jsonObject
        val native = root["native"]?.jsonObject ?: root
        val assets = native["assets"]!!.jsonArray.map { it.jsonObject }
        fun <T> of(key: String, make: (Int, JsonObject) -> T) = assets.mapNotNull { a ->
            val id = a["id"]!!.jsonPrimitive.int
            a[key]?.jsonObject?.let { id to make(id, it) }
        }.toMap()
        fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content
        fun JsonObject.type() = this["type"]?.jsonPrimitive?.int ?: 0
        val link = native["link"]?.jsonObject
        return NativeAdResponse(
            Assets(
                of("title") { id, o -> TitleAsset(id, o.text("text")) },
                of("img") { id, o -> ImageAsset(id, o.type(), o.text("url")) },
                of("data") { id, o -> DataAsset(id, o.type(), o.text("value")) },
                of("video") { id, o -> VideoAsset(id, o.text("vasttag")) },
            ),
            link?.get("url")?.jsonPrimitive?.content,
            link?.get("clicktrackers")?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
            native["imptrackers"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
        )
    }
}
