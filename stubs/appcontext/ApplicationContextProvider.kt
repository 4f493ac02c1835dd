// Stand-in for the Moloco SDK's application-context holder (its package renamed in this code): the
// SDK's init sets the context; a caller may give one to fall back on.
package appcontext

import android.content.Context

object ApplicationContextProvider {
    var context: Context? = null

    fun getContext(fallback: Context?): Context = context ?: fallback ?: error("Moloco is not initialized")
}
