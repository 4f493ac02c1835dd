package binding

import com.renleria.analysis.AnalysisGooglePlay

/** Holds the analysis module that MainActivity attaches to its lifecycle. */
object BinderHolder {
    private val instance by lazy { AnalysisGooglePlay() }

    @JvmStatic
    fun getBinder(): AnalysisGooglePlay? = instance
}
