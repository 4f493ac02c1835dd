/*
 * Builds the analysis module on the first getBinder() call and returns that same instance on every
 * later call.
 */
package binding

import app.settings.providers.LazyValueProvider
import com.renleria.analysis.AnalysisGooglePlay

/** Holds the analysis module that MainActivity attaches to its lifecycle. */
object BinderHolder {
    private val instance by lazy { LazyValueProvider(24)() as AnalysisGooglePlay }

    @JvmStatic
    fun getBinder(): AnalysisGooglePlay? = instance
}
