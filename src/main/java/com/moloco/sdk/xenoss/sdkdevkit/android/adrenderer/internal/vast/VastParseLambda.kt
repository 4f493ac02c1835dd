/*
 * Wraps an XmlPullParser so that invoking the instance from a coroutine runs VastXmlParser.parse
 * on it and returns that result.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import org.xmlpull.v1.XmlPullParser

class VastParseLambda(private val parser: XmlPullParser) {
    suspend operator fun invoke() = VastXmlParser.parse(parser)
}
