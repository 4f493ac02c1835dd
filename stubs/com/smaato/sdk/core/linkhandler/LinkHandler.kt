// Stand-ins for Smaato's link handling: the launcher keeps the intents, the handler the resolved
// lists it is handed.
package com.smaato.sdk.core.linkhandler

import android.content.Intent

class IntentLauncher {
    @JvmField val intents = ArrayList<Intent>()

    companion object {
        @JvmStatic fun i1lLLiILI(l: IntentLauncher, intent: Intent) { l.intents.add(intent) }
    }
}

class LinkHandler {
    @JvmField val handed = ArrayList<List<*>>()

    companion object {
        @JvmStatic fun i1lLLiILI(l: LinkHandler, list: List<*>) { l.handed.add(list) }
    }
}
