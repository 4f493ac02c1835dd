// Stand-ins for DivKit's raw-JSON storage statements: an insert of raw JSONs and a failure callback
// that does nothing.
package storage

class NoOpFailureCallback private constructor() {
    companion object {
        @JvmField val INSTANCE = NoOpFailureCallback()
    }
}

class InsertRawJsonsStatement(@JvmField val rawJsons: List<*>, @JvmField val onFailure: NoOpFailureCallback)
