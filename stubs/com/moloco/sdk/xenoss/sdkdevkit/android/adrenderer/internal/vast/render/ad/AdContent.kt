// Stand-in for the Moloco ad renderer's VAST ad: the parts it shows in turn (video, then the
// companion end card or a CTA screen), its content by type, its render events, and the controller
// that reads the VAST tag when started.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import android.util.Xml
import androidx.compose.runtime.mutableStateOf
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastXmlParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CompanionCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.StringReader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAd as LinearPlayback

sealed class AdPart
object VideoPart : AdPart()
object CtaPart : AdPart()
object EndCardPart : AdPart()
object LogoPart : AdPart()

class Dec(val url: String)

sealed class AdContent
class CompanionAd(val companion: CompanionCreative) : AdContent()
class LinearAd(val linear: LinearPlayback) : AdContent()
class DecAd(val dec: Dec) : AdContent()
object EmptyAd : AdContent()

interface AdController {
    fun onReplay()
}

sealed class AdRenderEvent
class AdRenderFinished(val completed: Boolean) : AdRenderEvent()
object AdRenderDismissed : AdRenderEvent()

class VastAd(val title: String, val description: String, val linear: LinearPlayback?, val companion: CompanionCreative?) : AdController {
    val content = mutableStateOf<AdContent?>(linear?.let(::LinearAd) ?: companion?.let(::CompanionAd) ?: EmptyAd)
    val adPart = MutableStateFlow<AdPart?>(if (linear != null) VideoPart else if (companion != null) EndCardPart else CtaPart)

    /** After the video: the companion end card if there is one, else the CTA screen. */
    fun complete() {
        content.value = companion?.let(::CompanionAd) ?: EmptyAd
        adPart.value = if (companion != null) EndCardPart else CtaPart
    }

    override fun onReplay() {
        linear ?: return
        content.value = LinearAd(linear)
        adPart.value = VideoPart
    }
}

class VastAdController(private val vastTag: String, private val http: PersistentHttpRequest, private val muted: Boolean) {
    private val scope: CoroutineScope = MainScope()
    val ad = MutableStateFlow<VastAd?>(null)

    fun start() {
        scope.launch {
            val parser = Xml.newPullParser().apply { setInput(StringReader(vastTag)) }
            val vast = VastXmlParser.parse(parser).ads.first()
            ad.value = VastAd(
                vast.title.orEmpty(), vast.description.orEmpty(),
                vast.linear?.let { LinearPlayback(vast.id.orEmpty(), it, http, scope, muted) },
                vast.companions.firstOrNull(),
            )
        }
    }

    fun destroy() = scope.cancel()
}
