// Stand-in for two SDKs' error reporters under one name: Moloco's template storage reports through
// an instance, Digital Turbine's Ignite through the static report. Both keep what they are handed.
package app.errors

class ErrorReporter {
    @JvmField val reported = ArrayList<Throwable>()

    fun report(error: Throwable) { reported.add(error) }

    companion object {
        @JvmField val reports = ArrayList<Pair<ErrorCategory, Throwable>>()

        @JvmStatic fun report(category: ErrorCategory, error: Throwable) { reports.add(category to error) }
    }
}

enum class ErrorCategory { ONE_DT_GENERAL_ERROR }

enum class ErrorCode { IGNITE_SERVICE_UNAVAILABLE }
