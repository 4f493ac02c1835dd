// Stand-in for the Moloco VAST parser entry: it reads each VAST XML document of the list.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.util.Xml
import com.moloco.sdk.common_adapter_internal.i1lLLiILI
import kotlinx.coroutines.runBlocking
import java.io.StringReader

object Il1LL1lLLIl_2 {
    fun parseAll(list: List<Any?>, context: i1lLLiILI): List<Any?> {
        val parsed = list.map {
            runBlocking { VastXmlParser.parse(Xml.newPullParser().apply { setInput(StringReader(it as String)) }) }
        }
        context.parsed.addAll(parsed)
        return parsed
    }
}
