// Stand-ins for the Facebook SDK's app-event filters (renamed package): each keeps its rules and
// whether it is on; load() takes the rules set in `source`.
package eventfilters

import org.json.JSONArray

object BlocklistFilter {
    @JvmField val instance = this
    @JvmField var source: Set<String>? = null
    @JvmField var ruleSet: Set<String>? = null
    @JvmField var ruleMap: Map<String, Set<String>>? = null
    @JvmField var enabled = false

    fun load() { ruleSet = source }
}

object ParameterFilter {
    @JvmField val instance = this
    @JvmField var enabled = false
    @JvmField var loaded = false

    fun load() { loaded = true }
}

object SettingsFilter {
    @JvmField val instance = this
    @JvmField var rules: JSONArray? = null
    @JvmField var enabled = false
}

object EventSetFilter {
    @JvmField val instance = this
    @JvmField var events: Set<String>? = null
    @JvmField var enabled = false
}

object ListFilter {
    @JvmField val instance = this
    @JvmField var source: List<String> = emptyList()
    @JvmField var entries: List<String> = emptyList()
    @JvmField var enabled = false

    fun load() { entries = source }
}
