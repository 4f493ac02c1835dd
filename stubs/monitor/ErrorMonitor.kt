// Stand-in for DivKit's error monitor: the latest errors and warnings and the state shown for them.
package monitor

import errors.ErrorViewState

class ErrorMonitor {
    @JvmField val errors = ArrayList<Any?>()
    @JvmField val warnings = ArrayList<Any?>()
    @JvmField var state = ErrorViewState()

    fun updateState(state: ErrorViewState) { this.state = state }
}
