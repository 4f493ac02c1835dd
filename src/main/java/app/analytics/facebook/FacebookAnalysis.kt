/*
 * Connects an analytics SDK to the app's AnalysisBase interface. It forwards plain events to a
 * logger and batches ad revenue before reporting it. init starts the SDK, turns its auto-init
 * setting on, activates the app, queues a DispatchTask and creates facebookAnalytics last. Until
 * init finishes, analysis and revenue skip logging. revenue keeps two running totals, one for
 * revenue and one for impressions. Each total is cached in a field, saved in the "facebook_record"
 * PrefsStore after every call, and reported only once it reaches 0.01.
 */
package app.analytics.facebook

import app.analysis.AnalysisBase
import app.analysis.AnalysisBehavior
import app.appevents.PurchaseLoggingCheck
import app.crashshield.CrashShield
import app.dispatch3.DispatchTask

import analysis.AnalysisConfig
import common.ActivityHolder
import prefs.PrefsStore

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle

import com.facebook.I1ilLlllLLLL_2
import com.facebook.ILILilI1l1ll_2
import com.facebook.Iililli1lI_2
import com.facebook.appevents.IILiiIiLIi1i_2
import com.facebook.appevents.IlLL1ILilL_2
import com.facebook.appevents.Ill1L1lILi1_2
import com.facebook.internal.iLiLlLLIl1_2
import com.renleria.analysis.AnalysisGooglePlay

import java.math.BigDecimal
import java.util.Currency

class FacebookAnalysis : AnalysisBase() {

    @JvmField
    var facebookAnalytics: Ill1L1lILi1_2? = null

    @JvmField
    var googlePlayAnalysis: AnalysisGooglePlay? = null

    @JvmField
    val tag: String = "AnalysisFacebook"

    /**
     * A negative value means the saved total has not been read yet, so revenue loads it from
     * storage on its first use.
     */
    @JvmField
    var accumulatedRevenue: Double = -1.0

    @JvmField
    var accumulatedImpressions: Double = -1.0

    /**
     * The minimum total, in USD, that must build up before it is reported; smaller amounts stay
     * stored between calls.
     */
    @JvmField
    val revenueThreshold = 0.01

    @JvmField
    val impressionThreshold = 0.01

    /**
     * This is resolved on the first revenue call. The value is the PrefsStore "facebook_record"
     * (LazyProvider 23).
     */
    @JvmField
    val storage: Lazy<Any?> = lazy { PrefsStore(ActivityHolder.appContext, "facebook_record") }

    /**
     * The order matters: sdkInitialize runs before the setting is changed and before activateApp,
     * and facebookAnalytics is assigned only at the end.
     */
    override fun init(context: Application, config: AnalysisConfig) {
        Iililli1lI_2.sdkInitialize(context)
        // Turns the setting on with the current time and applies it, guarded by the error reporter
        if (!CrashShield.isObjectCrashing(I1ilLlllLLLL_2::class.java)) {
            try {
                val setting: ILILilI1l1ll_2 = I1ilLlllLLLL_2.autoInitEnabled
                setting.value = true
                setting.lastTimestamp = System.currentTimeMillis()
                // If the settings holder is already initialized, the changed setting is written
                // straight to its cache; otherwise it is initialized first.
                if (I1ilLlllLLLL_2.isInitialized.get()) {
                    I1ilLlllLLLL_2.i1lLLiILI_2.writeSettingToCache(setting)
                } else {
                    I1ilLlllLLLL_2.i1lLLiILI_2.initializeIfNotInitialized()
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(I1ilLlllLLLL_2::class.java, e)
            }
        }
        Iililli1lI_2.isFullyInitialized = true
        Iililli1lI_2.isFullyInitialized = true
        IlLL1ILilL_2.activateApp(context, null)
        val completionHandler = com.smaato.sdk.core.ub.i1lLLiILI(this, 28)
        // Checks the context before its application context and the applicationId are handed to
        // the background task.
        iLiLlLLIl1_2.notNull(context, "context")
        val applicationId = Iililli1lI_2.applicationId
        val applicationContext: Context = context.applicationContext
        // The task runs on the executor returned by Iililli1lI_2, so it runs apart from the caller
        // of init.
        Iililli1lI_2.executor().execute(
            DispatchTask(applicationContext, false, applicationId, completionHandler, 1)
        )
        facebookAnalytics = Ill1L1lILi1_2(context)
    }

    override fun analysis(
        id: Int,
        name: String,
        extras: Bundle?,
        behavior: AnalysisBehavior,
        debug: Boolean
    ) {
        // Passes extras and name through unchanged and ignores id, behavior and debug; does
        // nothing while facebookAnalytics is null.
        facebookAnalytics?.let { it.loggerImpl.logEvent(extras, name) }
    }

    override fun platformId(): Int = 16

    override fun attachLifecycle(lifecycle: Lifecycle) {}

    /**
     * Sets one global debug flag for the SDK, whatever id is given.
     */
    override fun enableLog(id: Int, enable: Boolean) {
        Iililli1lI_2.isDebugEnabled = enable
    }

    /**
     * A null eventName or "AdImpression" goes to the impression total; any other name goes to the
     * revenue total. adRevenue is added to whichever total is chosen.
     */
    override fun revenue(
        id: Int,
        eventName: String?,
        scene: String?,
        data: String?,
        adRevenue: Double,
        type: String,
        behavior: AnalysisBehavior,
        debug: Boolean
    ) {
        // Amounts are accumulated in storage and only reported once they reach the threshold
        if (eventName != null && eventName != "AdImpression") {
            if (accumulatedRevenue < 0) accumulatedRevenue =
                (storage.value as PrefsStore).getDouble("revenue_accumulate")
            var cumulativeRevenue = accumulatedRevenue + adRevenue
            // Example: a stored 0.004 plus 0.003 gives 0.007 and is only saved. A later 0.005
            // brings it to 0.012, which is logged as a 0.012 USD purchase and the total goes back
            // to 0.
            if (cumulativeRevenue >= revenueThreshold) {
                facebookAnalytics?.let {
                    // BigDecimal(Double) keeps the exact binary value of the total, so the amount
                    // can carry many decimal places.
                    val amount = BigDecimal(cumulativeRevenue)
                    val currency = Currency.getInstance("USD")
                    val logger: IILiiIiLIi1i_2 = it.loggerImpl
                    if (!CrashShield.isObjectCrashing(logger)) {
                        try {
                            if (!CrashShield.isObjectCrashing(logger)) {
                                try {
                                    // PurchaseLoggingCheck.check runs before each purchase is
                                    // logged.
                                    PurchaseLoggingCheck.check()
                                    logger.logPurchase(amount, currency, null, false)
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(logger, e)
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(logger, e)
                        }
                    }
                }
                // The total is cleared once it reaches the threshold, whether or not
                // facebookAnalytics was set to log it.
                cumulativeRevenue = 0.0
            }
            // Saved on every call, so the running total carries across restarts.
            accumulatedRevenue = cumulativeRevenue
            (storage.value as PrefsStore).putDouble(
                "revenue_accumulate",
                accumulatedRevenue
            )

        } else {
            if (accumulatedImpressions < 0) accumulatedImpressions =
                (storage.value as PrefsStore).getDouble("ad_impression_accumulate")
            var cumulativeImpressions = accumulatedImpressions + adRevenue
            if (cumulativeImpressions >= impressionThreshold) {
                val iapParameters = bundleOf(
                    "fb_currency" to
                    "USD"
                )
                // The whole stored impression total is sent as the event value, with USD as the
                // currency parameter.
                facebookAnalytics?.let { it.loggerImpl.logEventWithValue("AdImpression", cumulativeImpressions, iapParameters) }
                cumulativeImpressions = 0.0
            }
            accumulatedImpressions = cumulativeImpressions
            (storage.value as PrefsStore).putDouble(
                "ad_impression_accumulate",
                accumulatedImpressions
            )
        }
    }
}
