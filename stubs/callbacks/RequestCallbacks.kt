// Stand-in for a Facebook SDK merged graph-request callback (renamed): keeps its kind.
package callbacks

class RequestCallbacks(@JvmField val kind: Int)
