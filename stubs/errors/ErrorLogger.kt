// Stand-in for DivKit's error logger: it keeps each error with the view it was logged for.
package errors

import android.view.View

object ErrorLogger {
    @JvmField val logged = ArrayList<Pair<View, Throwable>>()

    fun logError(view: View, error: Throwable) { logged.add(view to error) }
}
