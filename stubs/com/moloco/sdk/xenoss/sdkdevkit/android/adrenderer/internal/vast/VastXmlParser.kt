// Stand-in for the Moloco ad renderer's VAST parser: reads a VAST document from a pull parser into
// its ads, their linear creative (duration, skip offset, media files, tracking events, clicks) and
// companions. Times are HH:MM:SS(.mmm) or a percentage.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.CompanionCreative
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Linear
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.MediaFile
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Offset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetMillis
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.OffsetPercent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Tracking
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.Vast
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastInlineAd
import org.xmlpull.v1.XmlPullParser

object VastXmlParser {
    private class Node(val name: String, val attrs: Map<String, String>) {
        val children = mutableListOf<Node>()
        var text = ""
        fun all(vararg path: String): List<Node> = path.fold(listOf(this)) { nodes, n -> nodes.flatMap { it.children.filter { c -> c.name == n } } }
        fun text(vararg path: String) = all(*path).firstOrNull()?.text?.trim()
        fun texts(vararg path: String) = all(*path).map { it.text.trim() }
    }

    suspend fun parse(parser: XmlPullParser): Vast {
        val root = read(parser)
        return Vast(root.attrs["version"], root.all("Ad").map { ad ->
            val inline = ad.all("InLine").firstOrNull() ?: ad.all("Wrapper").first()
            val creatives = inline.all("Creatives", "Creative")
            VastInlineAd(
                ad.attrs["id"],
                inline.text("AdTitle"),
                inline.text("Description"),
                inline.texts("Impression"),
                inline.texts("Error"),
                creatives.flatMap { it.all("Linear") }.firstOrNull()?.let { l ->
                    Linear(
                        (time(l.text("Duration")) as? OffsetMillis)?.value ?: 0,
                        time(l.attrs["skipoffset"]),
                        l.all("MediaFiles", "MediaFile").map {
                            MediaFile(it.text.trim(), it.attrs["type"], it.attrs["width"]?.toInt() ?: 0, it.attrs["height"]?.toInt() ?: 0)
                        },
                        l.all("TrackingEvents", "Tracking").map { Tracking(it.attrs["event"].orEmpty(), time(it.attrs["offset"]), it.text.trim()) },
                        l.text("VideoClicks", "ClickThrough"),
                        l.texts("VideoClicks", "ClickTracking"),
                    )
                },
                creatives.flatMap { it.all("CompanionAds", "Companion") }.map {
                    CompanionCreative(
                        it.attrs["width"]?.toInt() ?: 0, it.attrs["height"]?.toInt() ?: 0, it.text("StaticResource"),
                        it.text("CompanionClickThrough"), it.texts("CompanionClickTracking"),
                    )
                },
            )
        })
    }

    private fun time(s: String?): Offset? = when {
        s.isNullOrBlank() -> null
        s.trim().endsWith("%") -> OffsetPercent(s.trim().dropLast(1).toInt())
        else -> s.trim().split(":").map { it.toDouble() }.let { (h, m, sec) -> OffsetMillis(((h * 3600 + m * 60 + sec) * 1000).toLong()) }
    }

    private fun read(parser: XmlPullParser): Node {
        val stack = ArrayDeque<Node>()
        var root: Node? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val node = Node(parser.name, (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) })
                    stack.lastOrNull()?.children?.add(node) ?: run { root = node }
                    stack.addLast(node)
                }
                XmlPullParser.TEXT, XmlPullParser.CDSECT -> stack.lastOrNull()?.let { it.text += parser.text }
                XmlPullParser.END_TAG -> stack.removeLast()
            }
            event = parser.next()
        }
        return root!!
    }
}
